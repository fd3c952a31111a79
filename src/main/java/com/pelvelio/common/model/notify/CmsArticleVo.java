/*
 * Holds an article record (id, type, title and content) so it can be passed between Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor, which CREATOR
 * calls, must handle the four fields in the same order, or the values are read back into the wrong
 * fields.
 */
package com.pelvelio.common.model.notify;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class CmsArticleVo implements Parcelable {

    /**
     * 主键编号
     */
    private Long id;

    /**
     * 文章类型
     */
    private Integer articleType;
    /**
     * 文章标题
     */
    private String title;

    /**
     * 文章内容
     */
    private String content;

    protected CmsArticleVo(Parcel in) {
        // readValue is used for the boxed id and type so that a null written by writeValue comes
        // back as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        articleType = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        content = in.readString();
    }

    public static final Creator<CmsArticleVo> CREATOR = new Creator<CmsArticleVo>() {
        @Override
        public CmsArticleVo createFromParcel(Parcel in) {
            return new CmsArticleVo(in);
        }

        @Override
        public CmsArticleVo[] newArray(int size) {
            return new CmsArticleVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(articleType);
        dest.writeString(title);
        dest.writeString(content);
    }
}
