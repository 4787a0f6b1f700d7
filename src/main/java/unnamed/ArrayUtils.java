package unnamed;

import java.lang.reflect.Array;

public class ArrayUtils {
    public static int[] copyInts(int[] orig, int len, int newLen) {
        int[] newArray = new int[newLen];
        if (orig != null) {
            System.arraycopy(orig, 0, newArray, 0, len);
        }
        return newArray;
    }

    public static int[] copyIntsIfNeeded(int[] arr, int startIndex, int minLength, int growCount, boolean isExpansion) {
        boolean isCopyNeeded = !(isExpansion && arr == null) && startIndex == 0;
        if (!isCopyNeeded) {
            return arr;
        }
        return copyInts(arr, minLength, growCount);
    }

    public static void rotateInts(int[] arr, int left, int mid, int right) {
        int nextMid = mid;
        while (nextMid != left) {
            int tmp = arr[left];
            arr[left] = arr[nextMid];
            arr[nextMid] = tmp;
            left++;
            nextMid++;
            if (nextMid == right) {
                nextMid = mid;
            } else if (left == mid) {
                mid = nextMid;
            }
        }
    }

    public static float[] copyFloats(float[] orig, int len, int newLen) {
        float[] newArray = new float[newLen];
        if (orig != null) {
            System.arraycopy(orig, 0, newArray, 0, len);
        }
        return newArray;
    }

    public static float[] copyFloatsIfNeeded(float[] arr, int startIndex, int minLength, int growCount, boolean isExpansion) {
        boolean isCopyNeeded = !(isExpansion && arr == null) && startIndex == 0;
        if (!isCopyNeeded) {
            return arr;
        }
        return copyFloats(arr, minLength, growCount);
    }

    public static void rotateFloats(float[] arr, int left, int mid, int right) {
        int nextMid = mid;
        while (nextMid != left) {
            float tmp = arr[left];
            arr[left] = arr[nextMid];
            arr[nextMid] = tmp;
            left++;
            nextMid++;
            if (nextMid == right) {
                nextMid = mid;
            } else if (left == mid) {
                mid = nextMid;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] newObjectArray(Class<T> componentType, T[] orig, int len, int newLen) {
        T[] newArray = (T[]) Array.newInstance(componentType, newLen);
        if (orig != null) {
            System.arraycopy(orig, 0, newArray, 0, len);
        }
        for (int i = len; i < newLen; i++) {
            try {
                newArray[i] = componentType.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return newArray;
    }

    public static <T> T[] copyObjectsIfNeeded(Class<T> componentType, T[] arr, int startIndex, int minLength, int growCount, boolean isExpansion) {
        boolean isCopyNeeded = !(isExpansion && arr == null) && startIndex == 0;
        if (!isCopyNeeded) {
            return arr;
        }
        return newObjectArray(componentType, arr, minLength, growCount);
    }

    public static <T> void rotateObjects(T[] arr, int left, int mid, int right) {
        int nextMid = mid;
        while (nextMid != left) {
            T tmp = arr[left];
            arr[left] = arr[nextMid];
            arr[nextMid] = tmp;
            left++;
            nextMid++;
            if (nextMid == right) {
                nextMid = mid;
            } else if (left == mid) {
                mid = nextMid;
            }
        }
    }
}
