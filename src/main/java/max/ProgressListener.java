/*
 * Receives integer progress updates through onProgress and a completion signal through onDone.
 */
package max;

public interface ProgressListener {
     void onDone();

     void onProgress(int i);
}
