/*
 * Plain mutable value object for one live-screen comment. CommentsAdapter reads its fields, and
 * the list of comments is stored in Paper under "CommentsData".
 */
package app.talsator.screens;

/**
 * One comment shown on the live screen: its picture (file name or URL), or a drawable when imageRes
 * is not 0, the commenter's name, the text and the "true"/"Yes" style flags.
 */
public final class Comment {
    public String picture;
    public int imageRes;
    public String userName;
    public String text;
    /**
     * Compared with "true" when the row is bound, so it must not be null.
     */
    public String verified;
    /**
     * Compared with "Yes": "Yes" makes picture load as a URL through Glide, and any other value
     * treats it as a local file name.
     */
    public String online;

    public Comment(String picture, int imageRes, String userName, String text, String verified, String online) {
        this.picture = picture;
        this.imageRes = imageRes;
        this.userName = userName;
        this.text = text;
        this.verified = verified;
        this.online = online;
    }
}
