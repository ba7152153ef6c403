/*
 * Appends the text typed into the activity's comment input to the comment list stored under
 * "CommentsData" in the Paper book. It then reloads the comments, clears the input and dismisses
 * the progress dialog. The picture, name, verified and online values come from separate Paper
 * keys, so each new comment copies whatever was last written there. Both branches build the
 * comment the same way and differ only in whether the list starts from stored data or empty.
 */
package app.talsator.screens;

import com.fenvonia.talsator.CustomCommentsActivity;

import io.paperdb.Paper;

import java.util.ArrayList;

public final class CommentSaveRunnable implements Runnable {
    public final CustomCommentsActivity activity;
    
    public CommentSaveRunnable(CustomCommentsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // The text is kept on the activity, so that field still holds it after the input is
        // cleared at the end.
        activity.commentText = activity.commentInput.getText().toString();
                
                ArrayList<Comment> commentsList;
                Comment newComment;
                
                // On a first save the key is absent, so the else branch starts an empty list, and
                // the write below then creates the key.
                if (Paper.book().contains("CommentsData")) {
                    commentsList = Paper.book().read("CommentsData");
                    
                    String picture = Paper.book().read("ProfilePicTem");
                    String online = Paper.book().read("OnlineTemp");
                    String verified = Paper.book().read("VerifyTemp");
                    String name = Paper.book().read("UserNameTamp");
                    
                    newComment = new Comment(
                        picture, 
                        0, 
                        name, 
                        activity.commentText, 
                        verified, 
                        online
                    );
                } else {
                    commentsList = new ArrayList<>();
                    
                    String picture = Paper.book().read("ProfilePicTem");
                    String online = Paper.book().read("OnlineTemp");
                    String verified = Paper.book().read("VerifyTemp");
                    String name = Paper.book().read("UserNameTamp");
                    
                    newComment = new Comment(
                        picture, 
                        0, 
                        name, 
                        activity.commentText, 
                        verified, 
                        online
                    );
                }
                
                commentsList.add(newComment);
                // The whole list is written back each time, so the key holds every earlier comment
                // plus the new one.
                Paper.book().write("CommentsData", commentsList);
                
                // The reload runs after the write, so the list it reads back already contains the
                // new comment.
                activity.loadComments(1);
                activity.commentInput.setText(null);
                // The dialog is dismissed last, so it stays up through the write and the reload,
                // which run in order on the same thread.
                activity.progressDialog.dismiss();
    }
}
