package unnamed;

import java.util.List;

public interface ListConsumer<T> {
    void accept(List<T> value);
}
