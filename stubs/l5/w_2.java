// Stands in for DataTransport's SQLiteEventStore (not served here): h its wall clock (a() the time in ms), b_2 its Function over the database.
package l5;

public class w_2 {
    public final Clock h;

    public w_2(Clock h) {
        this.h = h;
    }

    public interface Clock {
        long a();
    }

    public interface b_2<T, U> {
        U apply(T input);
    }
}
