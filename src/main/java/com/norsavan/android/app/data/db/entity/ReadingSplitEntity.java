/*
 * Room entity for the readingSplitTime table. Each row holds one reading span for a book SKU and a
 * user, with start, end and update timestamps, a reading time, and an integer type. Room reads and
 * writes each column through the getter and setter of the same name. @Keep stops code shrinking
 * from removing or renaming these members.
 */
package com.norsavan.android.app.data.db.entity;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@Entity(tableName = "readingSplitTime")
@Keep
public class ReadingSplitEntity {


    /**
     * autoGenerate is not set, so the caller must assign a unique id before inserting; a repeated
     * id clashes with the existing row.
     */
    @PrimaryKey
    private long id;

    @ColumnInfo(name = "bookSkuId")
   private String bookSkuId;

    @ColumnInfo(name = "userId")
    private String userId;

    @ColumnInfo(name = "readingTime")
    private int readingTime;

    @ColumnInfo(name = "updateTime")
    private long updateTime;

    @ColumnInfo(name = "startTime")
    private long startTime;

    @ColumnInfo(name = "endTime")
    private long endTime;

    /**
     * The Java initializer and the SQL column default are both 0, so objects built without setType
     * and rows inserted without a type agree.
     */
    @ColumnInfo(name = "type", defaultValue = "0")
    private int type = 0;

    public String getBookSkuId() {
        return bookSkuId;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public int getReadingTime() {
        return readingTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setBookSkuId(String bookSkuId) {
        this.bookSkuId = bookSkuId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReadingTime(int readingTime) {
        this.readingTime = readingTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @NotNull
    @Override
    public String toString() {
        return "ReadingSplitEntity{" +
                "id=" + id +
                "bookSkuId=" + bookSkuId +
                ", userId='" + userId + '\'' +
                ", readingTime=" + readingTime +
                ", updateTime=" + updateTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
