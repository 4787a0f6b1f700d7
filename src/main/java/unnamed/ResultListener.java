package unnamed;

public interface ResultListener<T> {
    void onResult(T t);
}
