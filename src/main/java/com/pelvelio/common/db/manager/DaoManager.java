/*
 * Keeps one shared DaoMaster and DaoSession for the "hajy" database and runs the upload-image and
 * configuration queries through them. The master and session are built lazily on first use, and
 * the session comes from the master. init must be given a Context before the first data call,
 * because the open helper is built with that context. closeConnection drops the cached session, so
 * the next call builds a fresh session from the same master.
 */
package com.pelvelio.common.db.manager;

import android.content.Context;

import com.pelvelio.common.db.DaoMaster;
import com.pelvelio.common.db.DaoSession;
import com.pelvelio.common.db.UploadImageDao;
import com.pelvelio.common.db.entity.ConfAll;
import com.pelvelio.common.db.entity.UploadImage;

import java.util.List;

/**
 * Description: 数据库管理类
 */

public class DaoManager {

    private static final String TAG = DaoManager.class.getSimpleName();

    private static final String DB_NAME = "hajy";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static volatile DaoManager manager = new DaoManager();

    private static DaoMaster.DevOpenHelper sHelper;
    private static DaoMaster sDaoMaster;
    private static DaoSession sDaoSession;

    private Context context;

    public static DaoManager getInstance() {
        return manager;
    }

    public void setDebug() {
    }

    private DaoManager() {
        setDebug();
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * On first call this opens the writable database, creating it if needed, and wraps it in a
     * master that later calls reuse.
     */
    public DaoMaster getDaoMaster() {
        if (sDaoMaster == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
            sDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return sDaoMaster;
    }

    public DaoSession getDaoSession() {
        if (sDaoSession == null) {
            // Builds the master first when needed, so callers can ask for a session without
            // calling getDaoMaster themselves.
            if (sDaoMaster == null) {
                sDaoMaster = getDaoMaster();
            }
            sDaoSession = sDaoMaster.newSession();
        }

        return sDaoSession;
    }

    public void closeConnection() {
        closeHelper();
        closeDaoSession();
    }

    public void closeHelper() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
    }

    public void closeDaoSession() {
        if (sDaoSession != null) {
            // Clearing discards the session's cached entities before the reference is dropped.
            sDaoSession.clear();
            sDaoSession = null;
        }
    }

    /**
     * 保存图片
     * @param uploadImage
     * @return
     */
    public Long saveUploadImage(final UploadImage uploadImage) {
        return getDaoSession().getUploadImageDao().insert(uploadImage);
    }

    /**
     * 根据id删除上传图片
     * @param id
     */
    public void deleteUploadImageById(final Long id) {
        getDaoSession()
                .getUploadImageDao().deleteByKey(id);
    }

    /**
     * 根据orderId删除上传图片
     * @param orderId
     */
    public void deleteUploadImageByOrderId(final Long orderId) {
        // Loads every row with this order id and deletes them in one transaction; if nothing
        // matches, the empty list deletes nothing.
        List<UploadImage> list = getDaoSession().getUploadImageDao()
                .queryBuilder().where(UploadImageDao.Properties.OrderId.eq(orderId))
                .build().list();

        getDaoSession().getUploadImageDao().deleteInTx(list);
    }


    /**
     * 查询图片列表
     * @param orderId
     * @return
     */
    public List<UploadImage> findUploadImageByOrderId(final Long orderId) {
        return getDaoSession()
                .getUploadImageDao().queryBuilder()
                .where(UploadImageDao.Properties.OrderId.eq(orderId)).build().list();
    }

    public ConfAll getConfAll() {
        // Returns null when the table is empty; saveConfAll keeps it to at most one row so this
        // lookup stays unique.
        return getDaoSession().getConfAllDao().queryBuilder().build().unique();
    }

    public void saveConfAll(ConfAll messageEntity) {
        // Empties the table first, so the saved entity becomes the only configuration row.
        getDaoSession().getConfAllDao().deleteAll();
        getDaoSession().getConfAllDao().save(messageEntity);
    }

}
