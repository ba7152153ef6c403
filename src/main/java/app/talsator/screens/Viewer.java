/*
 * Plain mutable value object held in the list that SavedViewersAdapter shows; the adapter calls
 * equals on profilePic, verified and online, so none of them may be null.
 */
package app.talsator.screens;

/**
 * A made-up viewer profile: its picture (file name in ViewersProfilePic, a URL when online is
 * "Yes", or "null"), its name and whether it is verified ("true"/"false").
 */
public final class Viewer {
    public String profilePic;
    public String username;
    public String verified;
    public String online;

    public Viewer(String profilePic, String username, String verified, String online) {
        this.profilePic = profilePic;
        this.username = username;
        this.verified = verified;
        this.online = online;
    }
}
