package lorlador.mobile.dani.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's own named collection of books.
 */
public class Collection {
    public String name;
    public List<Book> bookList = new ArrayList<>();
}
