/*
 * Maps rows of the CONF_ALL table to ConfAll objects and back for greenDAO. The nested Properties
 * list gives each column a fixed ordinal, createTable and dropTable manage the table, the two
 * bindValues overloads copy an entity into a prepared statement, and readKey and the readEntity
 * pair copy a cursor row back. One index scheme ties all of them together: the column with ordinal
 * n sits at position n in the CREATE TABLE list, is read from cursor position offset+n, and is
 * bound to statement parameter n+1, because SQLite parameters count from 1. AbstractDao drives
 * these methods, and after an insert it calls updateKeyAfterInsert so the entity receives its new
 * _id.
 */
package com.pelvelio.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelvelio.common.db.entity.ConfAll;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type matches the _id column, and AbstractDao uses it through getKey, hasKey and
 * readKey to find, update and delete rows by primary key.
 */
public class ConfAllDao extends AbstractDao<ConfAll, Long> {

    /**
     * This table name must stay equal to the quoted name in createTable and dropTable, because
     * those methods spell the name out literally and do not read this constant.
     */
    public static final String TABLENAME = "CONF_ALL";

    /**
     * Properties of entity ConfAll.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name, and only _id is flagged as the key. The ordinal is the column's position in
         * createTable and in the cursor, so _id at ordinal 0 is read from offset+0 and bound to
         * parameter 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Integer properties map to INTEGER columns. They are bound as long values and read back
         * with getInt.
         */
        public final static Property SelfDistance = new Property(1, Integer.class, "selfDistance", false, "SELF_DISTANCE");
        public final static Property EmptyDistance = new Property(2, Integer.class, "emptyDistance", false, "EMPTY_DISTANCE");
        public final static Property EmptyTime = new Property(3, Integer.class, "emptyTime", false, "EMPTY_TIME");
        /**
         * String properties map to TEXT columns, and each of them is optional, like every other
         * column here, because no column carries NOT NULL.
         */
        public final static Property CallUrl = new Property(4, String.class, "callUrl", false, "CALL_URL");
        public final static Property OrderEvaluateUrl = new Property(5, String.class, "orderEvaluateUrl", false, "ORDER_EVALUATE_URL");
        public final static Property WorkDistance = new Property(6, Integer.class, "workDistance", false, "WORK_DISTANCE");
        public final static Property Speed = new Property(7, Integer.class, "speed", false, "SPEED");
        public final static Property AllowReachDistance = new Property(8, Integer.class, "allowReachDistance", false, "ALLOW_REACH_DISTANCE");
        public final static Property TurnOrderTime = new Property(9, Integer.class, "turnOrderTime", false, "TURN_ORDER_TIME");
        public final static Property TurnOrderInterval = new Property(10, Integer.class, "turnOrderInterval", false, "TURN_ORDER_INTERVAL");
        public final static Property DispatchOrderTime = new Property(11, Integer.class, "dispatchOrderTime", false, "DISPATCH_ORDER_TIME");
        public final static Property DispatchOrderInterval = new Property(12, Integer.class, "dispatchOrderInterval", false, "DISPATCH_ORDER_INTERVAL");
        public final static Property AppointTime = new Property(13, Integer.class, "appointTime", false, "APPOINT_TIME");
        public final static Property AppointInterval = new Property(14, Integer.class, "appointInterval", false, "APPOINT_INTERVAL");
        public final static Property RobOrderTime = new Property(15, Integer.class, "robOrderTime", false, "ROB_ORDER_TIME");
        public final static Property RobOrderInterval = new Property(16, Integer.class, "robOrderInterval", false, "ROB_ORDER_INTERVAL");
        public final static Property ReceiveOrderTime = new Property(17, Integer.class, "receiveOrderTime", false, "RECEIVE_ORDER_TIME");
        public final static Property ReceiveOrderInterval = new Property(18, Integer.class, "receiveOrderInterval", false, "RECEIVE_ORDER_INTERVAL");
        public final static Property GoOrderTime = new Property(19, Integer.class, "goOrderTime", false, "GO_ORDER_TIME");
        public final static Property GoOrderInterval = new Property(20, Integer.class, "goOrderInterval", false, "GO_ORDER_INTERVAL");
        public final static Property ConnectOrderTime = new Property(21, Integer.class, "connectOrderTime", false, "CONNECT_ORDER_TIME");
        public final static Property ConnectOrderInterval = new Property(22, Integer.class, "connectOrderInterval", false, "CONNECT_ORDER_INTERVAL");
        public final static Property WorkOrderTime = new Property(23, Integer.class, "workOrderTime", false, "WORK_ORDER_TIME");
        public final static Property WorkOrderInterval = new Property(24, Integer.class, "workOrderInterval", false, "WORK_ORDER_INTERVAL");
        public final static Property DoneOrderTime = new Property(25, Integer.class, "doneOrderTime", false, "DONE_ORDER_TIME");
        public final static Property DoneOrderInterval = new Property(26, Integer.class, "doneOrderInterval", false, "DONE_ORDER_INTERVAL");
        public final static Property SubMid = new Property(27, String.class, "subMid", false, "SUB_MID");
        /**
         * Double properties map to REAL columns and go through bindDouble and getDouble.
         */
        public final static Property SetoutKpi = new Property(28, Double.class, "setoutKpi", false, "SETOUT_KPI");
        /**
         * AvgArrivedKpi is a Long, unlike the Double properties around it, so it is stored as
         * INTEGER and read with getLong.
         */
        public final static Property AvgArrivedKpi = new Property(29, Long.class, "avgArrivedKpi", false, "AVG_ARRIVED_KPI");
        public final static Property AppRatioKpi = new Property(30, Double.class, "appRatioKpi", false, "APP_RATIO_KPI");
        public final static Property VieRatioKpi = new Property(31, Double.class, "vieRatioKpi", false, "VIE_RATIO_KPI");
        public final static Property RefuseRatioKpi = new Property(32, Double.class, "refuseRatioKpi", false, "REFUSE_RATIO_KPI");
        public final static Property ComplaintRatioKpi = new Property(33, Double.class, "complaintRatioKpi", false, "COMPLAINT_RATIO_KPI");
        public final static Property QiniuAccessKey = new Property(34, String.class, "qiniuAccessKey", false, "QINIU_ACCESS_KEY");
        public final static Property QiniuSecretKey = new Property(35, String.class, "qiniuSecretKey", false, "QINIU_SECRET_KEY");
        public final static Property QiniuOrderBucket = new Property(36, String.class, "qiniuOrderBucket", false, "QINIU_ORDER_BUCKET");
        public final static Property QiniuSystemBucket = new Property(37, String.class, "qiniuSystemBucket", false, "QINIU_SYSTEM_BUCKET");
        public final static Property QiniuTruckBucket = new Property(38, String.class, "qiniuTruckBucket", false, "QINIU_TRUCK_BUCKET");
        public final static Property QiniuOrderUrl = new Property(39, String.class, "qiniuOrderUrl", false, "QINIU_ORDER_URL");
        public final static Property QiniuSystemUrl = new Property(40, String.class, "qiniuSystemUrl", false, "QINIU_SYSTEM_URL");
        public final static Property QiniuTruckUrl = new Property(41, String.class, "qiniuTruckUrl", false, "QINIU_TRUCK_URL");
        public final static Property QiniuPipeline = new Property(42, String.class, "qiniuPipeline", false, "QINIU_PIPELINE");
        /**
         * AppCheckDate is held as a plain Integer in an INTEGER column, and the DAO applies no
         * date conversion on the way in or out.
         */
        public final static Property AppCheckDate = new Property(43, Integer.class, "appCheckDate", false, "APP_CHECK_DATE");
        public final static Property NoWatermarkCustomer = new Property(44, String.class, "noWatermarkCustomer", false, "NO_WATERMARK_CUSTOMER");
        public final static Property PaicArriveArticle = new Property(45, Long.class, "paicArriveArticle", false, "PAIC_ARRIVE_ARTICLE");
        public final static Property PaicFinishArticle = new Property(46, Long.class, "paicFinishArticle", false, "PAIC_FINISH_ARTICLE");
        public final static Property IsAllowAccept = new Property(47, Integer.class, "isAllowAccept", false, "IS_ALLOW_ACCEPT");
        public final static Property IsAllowChange = new Property(48, Integer.class, "isAllowChange", false, "IS_ALLOW_CHANGE");
        public final static Property CustomerCompress = new Property(49, String.class, "customerCompress", false, "CUSTOMER_COMPRESS");
        public final static Property UseTruckDistance = new Property(50, Integer.class, "useTruckDistance", false, "USE_TRUCK_DISTANCE");
        public final static Property Sid = new Property(51, String.class, "sid", false, "SID");
        /**
         * UseFalcon has the last ordinal, 52, so the table has 53 columns and the bind methods use
         * parameters 1 to 53. A new property would take ordinal 53 and must be added at the same
         * position in createTable, in both bindValues bodies and in both readEntity methods.
         */
        public final static Property UseFalcon = new Property(52, Integer.class, "useFalcon", false, "USE_FALCON");
    }


    /**
     * This constructor passes only the config to AbstractDao, and the config carries the table and
     * column metadata the base class works from.
     */
    public ConfAllDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor also hands a DaoSession to the base class along with the config.
     */
    public ConfAllDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeat call
        // on an existing database does nothing. With false, a second call makes execSQL fail
        // because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement defines the cursor positions that readEntity relies
        // on. Moving a column without changing the Properties ordinals and both bindValues bodies
        // would put values into the wrong fields. Because _id is INTEGER PRIMARY KEY it aliases
        // the SQLite rowid, and AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CONF_ALL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"SELF_DISTANCE\" INTEGER," + // 1: selfDistance
                "\"EMPTY_DISTANCE\" INTEGER," + // 2: emptyDistance
                "\"EMPTY_TIME\" INTEGER," + // 3: emptyTime
                "\"CALL_URL\" TEXT," + // 4: callUrl
                "\"ORDER_EVALUATE_URL\" TEXT," + // 5: orderEvaluateUrl
                "\"WORK_DISTANCE\" INTEGER," + // 6: workDistance
                "\"SPEED\" INTEGER," + // 7: speed
                "\"ALLOW_REACH_DISTANCE\" INTEGER," + // 8: allowReachDistance
                "\"TURN_ORDER_TIME\" INTEGER," + // 9: turnOrderTime
                "\"TURN_ORDER_INTERVAL\" INTEGER," + // 10: turnOrderInterval
                "\"DISPATCH_ORDER_TIME\" INTEGER," + // 11: dispatchOrderTime
                "\"DISPATCH_ORDER_INTERVAL\" INTEGER," + // 12: dispatchOrderInterval
                "\"APPOINT_TIME\" INTEGER," + // 13: appointTime
                "\"APPOINT_INTERVAL\" INTEGER," + // 14: appointInterval
                "\"ROB_ORDER_TIME\" INTEGER," + // 15: robOrderTime
                "\"ROB_ORDER_INTERVAL\" INTEGER," + // 16: robOrderInterval
                "\"RECEIVE_ORDER_TIME\" INTEGER," + // 17: receiveOrderTime
                "\"RECEIVE_ORDER_INTERVAL\" INTEGER," + // 18: receiveOrderInterval
                "\"GO_ORDER_TIME\" INTEGER," + // 19: goOrderTime
                "\"GO_ORDER_INTERVAL\" INTEGER," + // 20: goOrderInterval
                "\"CONNECT_ORDER_TIME\" INTEGER," + // 21: connectOrderTime
                "\"CONNECT_ORDER_INTERVAL\" INTEGER," + // 22: connectOrderInterval
                "\"WORK_ORDER_TIME\" INTEGER," + // 23: workOrderTime
                "\"WORK_ORDER_INTERVAL\" INTEGER," + // 24: workOrderInterval
                "\"DONE_ORDER_TIME\" INTEGER," + // 25: doneOrderTime
                "\"DONE_ORDER_INTERVAL\" INTEGER," + // 26: doneOrderInterval
                "\"SUB_MID\" TEXT," + // 27: subMid
                "\"SETOUT_KPI\" REAL," + // 28: setoutKpi
                "\"AVG_ARRIVED_KPI\" INTEGER," + // 29: avgArrivedKpi
                "\"APP_RATIO_KPI\" REAL," + // 30: appRatioKpi
                "\"VIE_RATIO_KPI\" REAL," + // 31: vieRatioKpi
                "\"REFUSE_RATIO_KPI\" REAL," + // 32: refuseRatioKpi
                "\"COMPLAINT_RATIO_KPI\" REAL," + // 33: complaintRatioKpi
                "\"QINIU_ACCESS_KEY\" TEXT," + // 34: qiniuAccessKey
                "\"QINIU_SECRET_KEY\" TEXT," + // 35: qiniuSecretKey
                "\"QINIU_ORDER_BUCKET\" TEXT," + // 36: qiniuOrderBucket
                "\"QINIU_SYSTEM_BUCKET\" TEXT," + // 37: qiniuSystemBucket
                "\"QINIU_TRUCK_BUCKET\" TEXT," + // 38: qiniuTruckBucket
                "\"QINIU_ORDER_URL\" TEXT," + // 39: qiniuOrderUrl
                "\"QINIU_SYSTEM_URL\" TEXT," + // 40: qiniuSystemUrl
                "\"QINIU_TRUCK_URL\" TEXT," + // 41: qiniuTruckUrl
                "\"QINIU_PIPELINE\" TEXT," + // 42: qiniuPipeline
                "\"APP_CHECK_DATE\" INTEGER," + // 43: appCheckDate
                "\"NO_WATERMARK_CUSTOMER\" TEXT," + // 44: noWatermarkCustomer
                "\"PAIC_ARRIVE_ARTICLE\" INTEGER," + // 45: paicArriveArticle
                "\"PAIC_FINISH_ARTICLE\" INTEGER," + // 46: paicFinishArticle
                "\"IS_ALLOW_ACCEPT\" INTEGER," + // 47: isAllowAccept
                "\"IS_ALLOW_CHANGE\" INTEGER," + // 48: isAllowChange
                "\"CUSTOMER_COMPRESS\" TEXT," + // 49: customerCompress
                "\"USE_TRUCK_DISTANCE\" INTEGER," + // 50: useTruckDistance
                "\"SID\" TEXT," + // 51: sid
                "\"USE_FALCON\" INTEGER);"); // 52: useFalcon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop is silent when the table is missing, while false lets
        // execSQL fail in that case. Every stored row is lost, and createTable must run again
        // before this DAO can store anything.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONF_ALL\"";
        db.execSQL(sql);
    }

    /**
     * This overload takes greenDAO's DatabaseStatement wrapper. The SQLiteStatement overload below
     * does the same work, so a change to one must be made to the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfAll entity) {
        // Statements are reused between executions, so values from an earlier entity would
        // otherwise stay bound. After the clear, every null field that is skipped below is written
        // as SQL NULL.
        stmt.clearBindings();
 
        // A null _id is left unbound, so an insert writes NULL into the INTEGER PRIMARY KEY and
        // SQLite picks the next rowid. A set _id, for example 7, is bound to parameter 1 and
        // becomes that row's key.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // The Integer is unboxed and then widened to long, because the statement API only offers
        // bindLong for integers. The null check comes first because unboxing a null Integer would
        // throw a NullPointerException.
        Integer selfDistance = entity.getSelfDistance();
        if (selfDistance != null) {
            stmt.bindLong(2, selfDistance);
        }
 
        Integer emptyDistance = entity.getEmptyDistance();
        if (emptyDistance != null) {
            stmt.bindLong(3, emptyDistance);
        }
 
        Integer emptyTime = entity.getEmptyTime();
        if (emptyTime != null) {
            stmt.bindLong(4, emptyTime);
        }
 
        // Strings are skipped when null rather than bound, because Android's bindString rejects a
        // null argument. The cleared binding already stands for NULL.
        String callUrl = entity.getCallUrl();
        if (callUrl != null) {
            stmt.bindString(5, callUrl);
        }
 
        String orderEvaluateUrl = entity.getOrderEvaluateUrl();
        if (orderEvaluateUrl != null) {
            stmt.bindString(6, orderEvaluateUrl);
        }
 
        // Parameters follow the ordinals with no gaps: workDistance has ordinal 6 and parameter 7,
        // and speed has ordinal 7 and parameter 8.
        Integer workDistance = entity.getWorkDistance();
        if (workDistance != null) {
            stmt.bindLong(7, workDistance);
        }
 
        Integer speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindLong(8, speed);
        }
 
        Integer allowReachDistance = entity.getAllowReachDistance();
        if (allowReachDistance != null) {
            stmt.bindLong(9, allowReachDistance);
        }
 
        // Each Time and Interval pair takes two consecutive parameters. Here ordinals 9 and 10 go
        // to parameters 10 and 11, and the pairs continue in the same pattern up to
        // doneOrderInterval at parameter 27.
        Integer turnOrderTime = entity.getTurnOrderTime();
        if (turnOrderTime != null) {
            stmt.bindLong(10, turnOrderTime);
        }
 
        Integer turnOrderInterval = entity.getTurnOrderInterval();
        if (turnOrderInterval != null) {
            stmt.bindLong(11, turnOrderInterval);
        }
 
        Integer dispatchOrderTime = entity.getDispatchOrderTime();
        if (dispatchOrderTime != null) {
            stmt.bindLong(12, dispatchOrderTime);
        }
 
        Integer dispatchOrderInterval = entity.getDispatchOrderInterval();
        if (dispatchOrderInterval != null) {
            stmt.bindLong(13, dispatchOrderInterval);
        }
 
        Integer appointTime = entity.getAppointTime();
        if (appointTime != null) {
            stmt.bindLong(14, appointTime);
        }
 
        Integer appointInterval = entity.getAppointInterval();
        if (appointInterval != null) {
            stmt.bindLong(15, appointInterval);
        }
 
        Integer robOrderTime = entity.getRobOrderTime();
        if (robOrderTime != null) {
            stmt.bindLong(16, robOrderTime);
        }
 
        Integer robOrderInterval = entity.getRobOrderInterval();
        if (robOrderInterval != null) {
            stmt.bindLong(17, robOrderInterval);
        }
 
        Integer receiveOrderTime = entity.getReceiveOrderTime();
        if (receiveOrderTime != null) {
            stmt.bindLong(18, receiveOrderTime);
        }
 
        Integer receiveOrderInterval = entity.getReceiveOrderInterval();
        if (receiveOrderInterval != null) {
            stmt.bindLong(19, receiveOrderInterval);
        }
 
        Integer goOrderTime = entity.getGoOrderTime();
        if (goOrderTime != null) {
            stmt.bindLong(20, goOrderTime);
        }
 
        Integer goOrderInterval = entity.getGoOrderInterval();
        if (goOrderInterval != null) {
            stmt.bindLong(21, goOrderInterval);
        }
 
        Integer connectOrderTime = entity.getConnectOrderTime();
        if (connectOrderTime != null) {
            stmt.bindLong(22, connectOrderTime);
        }
 
        Integer connectOrderInterval = entity.getConnectOrderInterval();
        if (connectOrderInterval != null) {
            stmt.bindLong(23, connectOrderInterval);
        }
 
        Integer workOrderTime = entity.getWorkOrderTime();
        if (workOrderTime != null) {
            stmt.bindLong(24, workOrderTime);
        }
 
        Integer workOrderInterval = entity.getWorkOrderInterval();
        if (workOrderInterval != null) {
            stmt.bindLong(25, workOrderInterval);
        }
 
        Integer doneOrderTime = entity.getDoneOrderTime();
        if (doneOrderTime != null) {
            stmt.bindLong(26, doneOrderTime);
        }
 
        Integer doneOrderInterval = entity.getDoneOrderInterval();
        if (doneOrderInterval != null) {
            stmt.bindLong(27, doneOrderInterval);
        }
 
        // subMid has ordinal 27 and goes to parameter 28, following the same rule of ordinal plus
        // one that holds for every binding in this method.
        String subMid = entity.getSubMid();
        if (subMid != null) {
            stmt.bindString(28, subMid);
        }
 
        // Double fields use bindDouble and land in REAL columns. As with the Integer fields, the
        // null check is what keeps unboxing from throwing.
        Double setoutKpi = entity.getSetoutKpi();
        if (setoutKpi != null) {
            stmt.bindDouble(29, setoutKpi);
        }
 
        // avgArrivedKpi is a Long and is bound with bindLong without any widening, which matches
        // its INTEGER column.
        Long avgArrivedKpi = entity.getAvgArrivedKpi();
        if (avgArrivedKpi != null) {
            stmt.bindLong(30, avgArrivedKpi);
        }
 
        Double appRatioKpi = entity.getAppRatioKpi();
        if (appRatioKpi != null) {
            stmt.bindDouble(31, appRatioKpi);
        }
 
        Double vieRatioKpi = entity.getVieRatioKpi();
        if (vieRatioKpi != null) {
            stmt.bindDouble(32, vieRatioKpi);
        }
 
        Double refuseRatioKpi = entity.getRefuseRatioKpi();
        if (refuseRatioKpi != null) {
            stmt.bindDouble(33, refuseRatioKpi);
        }
 
        Double complaintRatioKpi = entity.getComplaintRatioKpi();
        if (complaintRatioKpi != null) {
            stmt.bindDouble(34, complaintRatioKpi);
        }
 
        // The run of string fields from ordinal 34 to 42 binds to parameters 35 through 43, each
        // skipped when null.
        String qiniuAccessKey = entity.getQiniuAccessKey();
        if (qiniuAccessKey != null) {
            stmt.bindString(35, qiniuAccessKey);
        }
 
        String qiniuSecretKey = entity.getQiniuSecretKey();
        if (qiniuSecretKey != null) {
            stmt.bindString(36, qiniuSecretKey);
        }
 
        String qiniuOrderBucket = entity.getQiniuOrderBucket();
        if (qiniuOrderBucket != null) {
            stmt.bindString(37, qiniuOrderBucket);
        }
 
        String qiniuSystemBucket = entity.getQiniuSystemBucket();
        if (qiniuSystemBucket != null) {
            stmt.bindString(38, qiniuSystemBucket);
        }
 
        String qiniuTruckBucket = entity.getQiniuTruckBucket();
        if (qiniuTruckBucket != null) {
            stmt.bindString(39, qiniuTruckBucket);
        }
 
        String qiniuOrderUrl = entity.getQiniuOrderUrl();
        if (qiniuOrderUrl != null) {
            stmt.bindString(40, qiniuOrderUrl);
        }
 
        String qiniuSystemUrl = entity.getQiniuSystemUrl();
        if (qiniuSystemUrl != null) {
            stmt.bindString(41, qiniuSystemUrl);
        }
 
        String qiniuTruckUrl = entity.getQiniuTruckUrl();
        if (qiniuTruckUrl != null) {
            stmt.bindString(42, qiniuTruckUrl);
        }
 
        String qiniuPipeline = entity.getQiniuPipeline();
        if (qiniuPipeline != null) {
            stmt.bindString(43, qiniuPipeline);
        }
 
        // appCheckDate is bound like the other Integer fields, as a long in parameter 44, between
        // two string parameters.
        Integer appCheckDate = entity.getAppCheckDate();
        if (appCheckDate != null) {
            stmt.bindLong(44, appCheckDate);
        }
 
        String noWatermarkCustomer = entity.getNoWatermarkCustomer();
        if (noWatermarkCustomer != null) {
            stmt.bindString(45, noWatermarkCustomer);
        }
 
        // The two paic fields are Long, so their values go to bindLong as they are, in parameters
        // 46 and 47.
        Long paicArriveArticle = entity.getPaicArriveArticle();
        if (paicArriveArticle != null) {
            stmt.bindLong(46, paicArriveArticle);
        }
 
        Long paicFinishArticle = entity.getPaicFinishArticle();
        if (paicFinishArticle != null) {
            stmt.bindLong(47, paicFinishArticle);
        }
 
        Integer isAllowAccept = entity.getIsAllowAccept();
        if (isAllowAccept != null) {
            stmt.bindLong(48, isAllowAccept);
        }
 
        Integer isAllowChange = entity.getIsAllowChange();
        if (isAllowChange != null) {
            stmt.bindLong(49, isAllowChange);
        }
 
        String customerCompress = entity.getCustomerCompress();
        if (customerCompress != null) {
            stmt.bindString(50, customerCompress);
        }
 
        Integer useTruckDistance = entity.getUseTruckDistance();
        if (useTruckDistance != null) {
            stmt.bindLong(51, useTruckDistance);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(52, sid);
        }
 
        // useFalcon fills the last parameter, 53, which lines up with the 53rd column in
        // createTable.
        Integer useFalcon = entity.getUseFalcon();
        if (useFalcon != null) {
            stmt.bindLong(53, useFalcon);
        }
    }

    /**
     * This overload gives the same bindings for Android's own SQLiteStatement. The base class may
     * call either overload depending on the database wrapper it uses, so a column added to only
     * one of them would be written on some paths and lost on others.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfAll entity) {
        // Without this clear, a field that became null after an earlier insert through the same
        // statement would keep that earlier value in the new row.
        stmt.clearBindings();
 
        // The parameter numbers in this overload are identical to those in the DatabaseStatement
        // version, from _id at 1 to useFalcon at 53.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer selfDistance = entity.getSelfDistance();
        if (selfDistance != null) {
            stmt.bindLong(2, selfDistance);
        }
 
        Integer emptyDistance = entity.getEmptyDistance();
        if (emptyDistance != null) {
            stmt.bindLong(3, emptyDistance);
        }
 
        Integer emptyTime = entity.getEmptyTime();
        if (emptyTime != null) {
            stmt.bindLong(4, emptyTime);
        }
 
        String callUrl = entity.getCallUrl();
        if (callUrl != null) {
            stmt.bindString(5, callUrl);
        }
 
        String orderEvaluateUrl = entity.getOrderEvaluateUrl();
        if (orderEvaluateUrl != null) {
            stmt.bindString(6, orderEvaluateUrl);
        }
 
        Integer workDistance = entity.getWorkDistance();
        if (workDistance != null) {
            stmt.bindLong(7, workDistance);
        }
 
        Integer speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindLong(8, speed);
        }
 
        Integer allowReachDistance = entity.getAllowReachDistance();
        if (allowReachDistance != null) {
            stmt.bindLong(9, allowReachDistance);
        }
 
        Integer turnOrderTime = entity.getTurnOrderTime();
        if (turnOrderTime != null) {
            stmt.bindLong(10, turnOrderTime);
        }
 
        Integer turnOrderInterval = entity.getTurnOrderInterval();
        if (turnOrderInterval != null) {
            stmt.bindLong(11, turnOrderInterval);
        }
 
        Integer dispatchOrderTime = entity.getDispatchOrderTime();
        if (dispatchOrderTime != null) {
            stmt.bindLong(12, dispatchOrderTime);
        }
 
        Integer dispatchOrderInterval = entity.getDispatchOrderInterval();
        if (dispatchOrderInterval != null) {
            stmt.bindLong(13, dispatchOrderInterval);
        }
 
        Integer appointTime = entity.getAppointTime();
        if (appointTime != null) {
            stmt.bindLong(14, appointTime);
        }
 
        Integer appointInterval = entity.getAppointInterval();
        if (appointInterval != null) {
            stmt.bindLong(15, appointInterval);
        }
 
        Integer robOrderTime = entity.getRobOrderTime();
        if (robOrderTime != null) {
            stmt.bindLong(16, robOrderTime);
        }
 
        Integer robOrderInterval = entity.getRobOrderInterval();
        if (robOrderInterval != null) {
            stmt.bindLong(17, robOrderInterval);
        }
 
        Integer receiveOrderTime = entity.getReceiveOrderTime();
        if (receiveOrderTime != null) {
            stmt.bindLong(18, receiveOrderTime);
        }
 
        Integer receiveOrderInterval = entity.getReceiveOrderInterval();
        if (receiveOrderInterval != null) {
            stmt.bindLong(19, receiveOrderInterval);
        }
 
        Integer goOrderTime = entity.getGoOrderTime();
        if (goOrderTime != null) {
            stmt.bindLong(20, goOrderTime);
        }
 
        Integer goOrderInterval = entity.getGoOrderInterval();
        if (goOrderInterval != null) {
            stmt.bindLong(21, goOrderInterval);
        }
 
        Integer connectOrderTime = entity.getConnectOrderTime();
        if (connectOrderTime != null) {
            stmt.bindLong(22, connectOrderTime);
        }
 
        Integer connectOrderInterval = entity.getConnectOrderInterval();
        if (connectOrderInterval != null) {
            stmt.bindLong(23, connectOrderInterval);
        }
 
        Integer workOrderTime = entity.getWorkOrderTime();
        if (workOrderTime != null) {
            stmt.bindLong(24, workOrderTime);
        }
 
        Integer workOrderInterval = entity.getWorkOrderInterval();
        if (workOrderInterval != null) {
            stmt.bindLong(25, workOrderInterval);
        }
 
        Integer doneOrderTime = entity.getDoneOrderTime();
        if (doneOrderTime != null) {
            stmt.bindLong(26, doneOrderTime);
        }
 
        Integer doneOrderInterval = entity.getDoneOrderInterval();
        if (doneOrderInterval != null) {
            stmt.bindLong(27, doneOrderInterval);
        }
 
        String subMid = entity.getSubMid();
        if (subMid != null) {
            stmt.bindString(28, subMid);
        }
 
        // setoutKpi, with ordinal 28, goes to parameter 29 through bindDouble, exactly as in the
        // other overload.
        Double setoutKpi = entity.getSetoutKpi();
        if (setoutKpi != null) {
            stmt.bindDouble(29, setoutKpi);
        }
 
        Long avgArrivedKpi = entity.getAvgArrivedKpi();
        if (avgArrivedKpi != null) {
            stmt.bindLong(30, avgArrivedKpi);
        }
 
        Double appRatioKpi = entity.getAppRatioKpi();
        if (appRatioKpi != null) {
            stmt.bindDouble(31, appRatioKpi);
        }
 
        Double vieRatioKpi = entity.getVieRatioKpi();
        if (vieRatioKpi != null) {
            stmt.bindDouble(32, vieRatioKpi);
        }
 
        Double refuseRatioKpi = entity.getRefuseRatioKpi();
        if (refuseRatioKpi != null) {
            stmt.bindDouble(33, refuseRatioKpi);
        }
 
        Double complaintRatioKpi = entity.getComplaintRatioKpi();
        if (complaintRatioKpi != null) {
            stmt.bindDouble(34, complaintRatioKpi);
        }
 
        String qiniuAccessKey = entity.getQiniuAccessKey();
        if (qiniuAccessKey != null) {
            stmt.bindString(35, qiniuAccessKey);
        }
 
        String qiniuSecretKey = entity.getQiniuSecretKey();
        if (qiniuSecretKey != null) {
            stmt.bindString(36, qiniuSecretKey);
        }
 
        String qiniuOrderBucket = entity.getQiniuOrderBucket();
        if (qiniuOrderBucket != null) {
            stmt.bindString(37, qiniuOrderBucket);
        }
 
        String qiniuSystemBucket = entity.getQiniuSystemBucket();
        if (qiniuSystemBucket != null) {
            stmt.bindString(38, qiniuSystemBucket);
        }
 
        String qiniuTruckBucket = entity.getQiniuTruckBucket();
        if (qiniuTruckBucket != null) {
            stmt.bindString(39, qiniuTruckBucket);
        }
 
        String qiniuOrderUrl = entity.getQiniuOrderUrl();
        if (qiniuOrderUrl != null) {
            stmt.bindString(40, qiniuOrderUrl);
        }
 
        String qiniuSystemUrl = entity.getQiniuSystemUrl();
        if (qiniuSystemUrl != null) {
            stmt.bindString(41, qiniuSystemUrl);
        }
 
        String qiniuTruckUrl = entity.getQiniuTruckUrl();
        if (qiniuTruckUrl != null) {
            stmt.bindString(42, qiniuTruckUrl);
        }
 
        String qiniuPipeline = entity.getQiniuPipeline();
        if (qiniuPipeline != null) {
            stmt.bindString(43, qiniuPipeline);
        }
 
        Integer appCheckDate = entity.getAppCheckDate();
        if (appCheckDate != null) {
            stmt.bindLong(44, appCheckDate);
        }
 
        String noWatermarkCustomer = entity.getNoWatermarkCustomer();
        if (noWatermarkCustomer != null) {
            stmt.bindString(45, noWatermarkCustomer);
        }
 
        Long paicArriveArticle = entity.getPaicArriveArticle();
        if (paicArriveArticle != null) {
            stmt.bindLong(46, paicArriveArticle);
        }
 
        Long paicFinishArticle = entity.getPaicFinishArticle();
        if (paicFinishArticle != null) {
            stmt.bindLong(47, paicFinishArticle);
        }
 
        Integer isAllowAccept = entity.getIsAllowAccept();
        if (isAllowAccept != null) {
            stmt.bindLong(48, isAllowAccept);
        }
 
        Integer isAllowChange = entity.getIsAllowChange();
        if (isAllowChange != null) {
            stmt.bindLong(49, isAllowChange);
        }
 
        String customerCompress = entity.getCustomerCompress();
        if (customerCompress != null) {
            stmt.bindString(50, customerCompress);
        }
 
        Integer useTruckDistance = entity.getUseTruckDistance();
        if (useTruckDistance != null) {
            stmt.bindLong(51, useTruckDistance);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(52, sid);
        }
 
        // This is the final binding, parameter 53. Any column added later has to be appended after
        // it here and in the DatabaseStatement overload.
        Integer useFalcon = entity.getUseFalcon();
        if (useFalcon != null) {
            stmt.bindLong(53, useFalcon);
        }
    }

    /**
     * Reads the primary key from the first column of this entity's block, at offset+0. A NULL
     * there returns null rather than the primitive that getLong would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConfAll readEntity(Cursor cursor, int offset) {
        // Builds a new ConfAll from 53 consecutive cursor columns starting at offset, so the same
        // code serves plain queries with offset 0 and rows where this table's columns start later.
        // For example, with offset 10 the _id is read from column 10 and useFalcon from column 62.
        // The arguments are positional, so their order must match the constructor's parameter
        // order, and each one turns a SQL NULL into a Java null instead of calling the typed
        // getter.
        ConfAll entity = new ConfAll(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // selfDistance
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // emptyDistance
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // emptyTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // callUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orderEvaluateUrl
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // workDistance
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // speed
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // allowReachDistance
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // turnOrderTime
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // turnOrderInterval
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // dispatchOrderTime
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // dispatchOrderInterval
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // appointTime
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // appointInterval
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // robOrderTime
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // robOrderInterval
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // receiveOrderTime
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // receiveOrderInterval
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // goOrderTime
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // goOrderInterval
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // connectOrderTime
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // connectOrderInterval
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // workOrderTime
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // workOrderInterval
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // doneOrderTime
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // doneOrderInterval
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // subMid
            cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // setoutKpi
            cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29), // avgArrivedKpi
            cursor.isNull(offset + 30) ? null : cursor.getDouble(offset + 30), // appRatioKpi
            cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31), // vieRatioKpi
            cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32), // refuseRatioKpi
            cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33), // complaintRatioKpi
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // qiniuAccessKey
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // qiniuSecretKey
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // qiniuOrderBucket
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // qiniuSystemBucket
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // qiniuTruckBucket
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // qiniuOrderUrl
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // qiniuSystemUrl
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // qiniuTruckUrl
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // qiniuPipeline
            cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43), // appCheckDate
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // noWatermarkCustomer
            cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45), // paicArriveArticle
            cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46), // paicFinishArticle
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // isAllowAccept
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // isAllowChange
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // customerCompress
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // useTruckDistance
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // sid
            cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52) // useFalcon
        );
        // Each call returns a distinct object, even when the same row is read twice.
        return entity;
    }
     
    /**
     * Refills an existing entity instead of allocating one, using the same offset rules. Every
     * field is overwritten, so a column that is now NULL clears a value the entity held before.
     */
    @Override
    public void readEntity(Cursor cursor, ConfAll entity, int offset) {
        // _id is reset as well, so after this call the object carries the key of the row just
        // read, not its previous key.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Integer columns come back through getInt, the reverse of the bindLong widening in
        // bindValues.
        entity.setSelfDistance(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEmptyDistance(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEmptyTime(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCallUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderEvaluateUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWorkDistance(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSpeed(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAllowReachDistance(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setTurnOrderTime(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTurnOrderInterval(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDispatchOrderTime(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDispatchOrderInterval(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAppointTime(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setAppointInterval(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setRobOrderTime(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setRobOrderInterval(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setReceiveOrderTime(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setReceiveOrderInterval(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setGoOrderTime(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setGoOrderInterval(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setConnectOrderTime(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setConnectOrderInterval(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setWorkOrderTime(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setWorkOrderInterval(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setDoneOrderTime(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setDoneOrderInterval(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setSubMid(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // REAL columns come back through getDouble, and a stored NULL gives a null Double rather
        // than 0.0.
        entity.setSetoutKpi(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        // avgArrivedKpi uses getLong to match its Long field, unlike the Double setters on either
        // side of it.
        entity.setAvgArrivedKpi(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setAppRatioKpi(cursor.isNull(offset + 30) ? null : cursor.getDouble(offset + 30));
        entity.setVieRatioKpi(cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31));
        entity.setRefuseRatioKpi(cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32));
        entity.setComplaintRatioKpi(cursor.isNull(offset + 33) ? null : cursor.getDouble(offset + 33));
        entity.setQiniuAccessKey(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setQiniuSecretKey(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setQiniuOrderBucket(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setQiniuSystemBucket(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setQiniuTruckBucket(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setQiniuOrderUrl(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setQiniuSystemUrl(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setQiniuTruckUrl(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setQiniuPipeline(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setAppCheckDate(cursor.isNull(offset + 43) ? null : cursor.getInt(offset + 43));
        entity.setNoWatermarkCustomer(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // The two Long paic columns sit at offset+45 and offset+46, matching ordinals 45 and 46.
        entity.setPaicArriveArticle(cursor.isNull(offset + 45) ? null : cursor.getLong(offset + 45));
        entity.setPaicFinishArticle(cursor.isNull(offset + 46) ? null : cursor.getLong(offset + 46));
        entity.setIsAllowAccept(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setIsAllowChange(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setCustomerCompress(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setUseTruckDistance(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        entity.setSid(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        // This is the last column, at offset+52. The method reads exactly the 53 columns that
        // createTable defines and leaves any later columns in the row to the caller.
        entity.setUseFalcon(cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52));
     }

    /**
     * Called after an insert with the new SQLite rowid. Because _id aliases the rowid, storing the
     * value keeps the object in step with its row. For example, the first entity inserted with a
     * null _id into a newly created table gets rowId 1 and therefore _id 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(ConfAll entity, long rowId) {
        // This overwrites whatever _id the entity held. When the insert bound an explicit _id,
        // SQLite reports that same value as the rowId, so nothing changes.
        entity.set_id(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives null instead of throwing, and so does an entity whose _id is still null,
     * such as one that has not been inserted yet.
     */
    @Override
    public Long getKey(ConfAll entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this method dereferences entity without a check, so it needs a non-null
     * argument. It returns true when the entity has an _id and can be matched to a row by key.
     */
    @Override
    public boolean hasKey(ConfAll entity) {
        return entity.get_id() != null;
    }

    /**
     * Returns a fixed true to AbstractDao, so every instance of this DAO treats ConfAll entities
     * as updatable.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
