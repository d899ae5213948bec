/*
 * Stores one press release as date, title and body text, all plain strings set and read back
 * unchanged; the date is kept as text and is never parsed here.
 */
package tw.com.peldetra.yangming.model;

import java.io.Serializable;

/**
 * A press release.
 * Model of the older screens; where two getters return one field, both names are used by
 * screens. Passed between screens as a Serializable extra.
 */
public class PressRelease implements Serializable {

    private static final long serialVersionUID = 1L;

    private String date;
    private String title;
    private String content;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
