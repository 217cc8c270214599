/*
 * Gson-mapped reply to posting a comment: a success flag plus the Comment that came back, with
 * Lombok getters, equality and toString.
 */
package app.comments;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class CommentPostResponse {

    @com.google.gson.annotations.Expose
    private boolean success;
    @com.google.gson.annotations.Expose
    private Comment comment;

}
