/*
 * Lazily created shared holder for a list of pending Dismissable items; getInstance creates it on
 * the first call and returns that same object afterwards.
 */
package app.grand.ui;

import java.util.LinkedList;
import java.util.List;

public class PendingQueue {
   public static PendingQueue instance;

   public List<Dismissable> pending = new LinkedList<>();

   public static PendingQueue getInstance() {
      if (instance == null)
         instance = new PendingQueue();

      return instance;
   }
}
