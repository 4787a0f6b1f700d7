package unnamed;

import java.util.List;

public class ListJoiner {

  public static String join(List<String> list, String separator) {
    StringBuilder result = new StringBuilder();
    boolean isFirst = true;
    for (String item : list) {
      if (isFirst) {
        isFirst = false;
      } else {
        result.append(separator);
      }
      result.append(item);
    }
    return result.toString();
  }
}
