/*
 * Response body with one Gson-exposed flag, outOfArticles, plus value equality and toString.
 */
package nl.fd.data.entity.article;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MarkReadResponse {

    @com.google.gson.annotations.Expose
    private boolean outOfArticles;

}
