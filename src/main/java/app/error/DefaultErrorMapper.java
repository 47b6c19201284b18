/*
 * Maps every code, whether it is 10000 or not, to the same ErrorMessage with flag 0.
 */
package app.error;

public class DefaultErrorMapper {
    public static ErrorMessage toErrorMessage(int errorCode) {
        switch (errorCode) {
            case 10000:
                return new ErrorMessage(0, "支持重试");
        }
        return new ErrorMessage(0, "支持重试");
    }

}
