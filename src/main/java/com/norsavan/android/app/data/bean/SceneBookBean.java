/*
 * Carries a string-keyed map of Object values together with a list of book entries, each entry a
 * nested serializable record of book metadata. Four getters of the nested record (book id, sku id,
 * cover and title) turn a null field into an empty string on first read and store it back, so
 * those four never return null. Every other getter returns its field as stored, which for strings
 * and lists may be null. Both classes implement Serializable, so instances can pass through Java
 * serialization.
 */
package com.norsavan.android.app.data.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SceneBookBean implements Serializable {

    /**
     * Values are typed Object, so a reader must cast each entry; the map stays null until
     * setAbResult is called.
     */
    private Map<String, Object> abResult;
    /**
     * Null until set; getBookInfoList returns this same list instance, so changes the caller makes
     * to it change this bean's list.
     */
    private List<SceneBookInfo> bookInfoList;

    public Map<String, Object> getAbResult() {
        return abResult;
    }

    public List<SceneBookInfo> getBookInfoList() {
        return bookInfoList;
    }

    public void setAbResult(Map<String, Object> abResult) {
        this.abResult = abResult;
    }

    public void setBookInfoList(List<SceneBookInfo> bookInfoList) {
        this.bookInfoList = bookInfoList;
    }

    /**
     * One book entry; only the four id, sku, cover and title getters apply a default, and the rest
     * pass stored values straight through.
     */
    public static class SceneBookInfo implements Serializable {

        /**
         * Kept as an int rather than a boolean; it holds whatever the setter or the deserializer
         * supplies.
         */
        private int addBookShelf;
        private String authorName;
        private String bookId;
        private String bookSkuId;
        private int chapterCount;
        private String chapterTitle;
        private boolean completed;
        private String content;
        private String cover;
        private String description;
        private String grade;
        private List<BookTagBean> tags;
        private String title;
        private int views;
        private int words;

        public String getBookId() {
            // Lazy default: a null id becomes "" and is written back into the field, so reading
            // changes the bean, and a later serialization writes "" where null was.
            if (bookId == null) {
                bookId = "";
            }
            return bookId;
        }

        public String getBookSkuId() {
            // Same lazy empty-string default as getBookId, also written back into the field.
            if (bookSkuId == null) {
                bookSkuId = "";
            }
            return bookSkuId;
        }

        public String getCover() {
            // Same write-back default, so a caller can pass the result on without a null check.
            if (cover == null) {
                cover = "";
            }
            return cover;
        }

        public String getTitle() {
            // Same write-back default as the other three defaulted getters.
            if (title == null) {
                title = "";
            }
            return title;
        }

        public int getAddBookShelf() {
            return addBookShelf;
        }

        /**
         * Unlike getTitle and getCover, this returns null when the value was never set.
         */
        public String getAuthorName() {
            return authorName;
        }

        public int getChapterCount() {
            return chapterCount;
        }

        public String getChapterTitle() {
            return chapterTitle;
        }

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getGrade() {
            return grade;
        }

        public List<BookTagBean> getTags() {
            return tags;
        }

        /**
         * Reads the plural views field even though the accessor pair uses the singular name view.
         */
        public int getView() {
            return views;
        }

        public int getWords() {
            return words;
        }

        public boolean isCompleted() {
            return completed;
        }

        public void setAddBookShelf(int addBookShelf) {
            this.addBookShelf = addBookShelf;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setBookSkuId(String bookSkuId) {
            this.bookSkuId = bookSkuId;
        }

        public void setChapterCount(int chapterCount) {
            this.chapterCount = chapterCount;
        }

        public void setChapterTitle(String chapterTitle) {
            this.chapterTitle = chapterTitle;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setTags(List<BookTagBean> tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Writes the views field that getView reads.
         */
        public void setView(int views) {
            this.views = views;
        }

        public void setWords(int words) {
            this.words = words;
        }
    }
}
