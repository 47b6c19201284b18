/*
 * Receives the uploaded file's URL on success, or a fault message.
 */
package app.upload;

public interface UploadView {
    void showUploadSuccess(String msg);
    void showUploadError(String msg);
}
