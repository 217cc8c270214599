/*
 * Holds a list of comments, which starts empty rather than null, and an AllowPosts value that says
 * whether posting is allowed, not allowed or blocked.
 */
package nl.fd.data.entity.comments;

import java.util.ArrayList;
import java.util.List;

import app.comments.Comment;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import com.google.gson.annotations.Expose;

@Getter
@EqualsAndHashCode
@ToString
public class CommentListResponse {

    @Expose private List<Comment> comments = new ArrayList<>();
    @Expose private AllowPosts allowPost;

    public enum AllowPosts {
        ALLOWED, NOT_ALLOWED, BLOCKED;
    }

}
