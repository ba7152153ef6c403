/*
 * Plain mutable value object for one search hit. The constructor stores the four strings as given,
 * with no check or conversion, so any of them may be null.
 */
package app.talsator.screens;

/**
 * One profile found by the search: its picture URL, its name, its full name and whether it is
 * verified ("true"/"false").
 */
public final class SearchUserItem {
    public String picUrl;
    public String username;
    public String fullName;
    public String verified;

    public SearchUserItem(String picUrl, String username, String fullName, String verified) {
        this.picUrl = picUrl;
        this.username = username;
        this.fullName = fullName;
        this.verified = verified;
    }
}
