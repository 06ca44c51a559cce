/*
 * Receives a title and string values, and can be cleared or closed.
 */
package max;

public interface CommandSink {
   public void clear();

   public void setValues(String[] values);

   public void setTitle(String str);

   public void close();
}
