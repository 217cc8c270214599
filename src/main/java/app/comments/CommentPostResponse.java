package app.comments;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class CommentPostResponse {

    @xb.a_2
    private boolean success;
    @xb.a_2
    private Comment comment;

}
