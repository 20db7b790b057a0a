/*
 * Holds five SparseArray maps, a callback, a state and three fixed ints (kind, index, limit), and
 * can clear them all for reuse. The constructor and reset() take the same steps for every kind
 * value, so kind is stored but does not change behaviour in this class.
 */
package app.sparse;

import android.util.SparseArray;

public final class SparseHolder {
   public Callback callback;
   public State state;
   public final int kind;
   public final int index;
   public final int limit;
   public final SparseArray firstMap;
   public final SparseArray secondMap;
   public final SparseArray thirdMap;
   public final SparseArray fourthMap;
   public final SparseArray fifthMap;

   /**
    * Every type value gets five new empty maps and the three ints as passed. The maps are final,
    * so later code reuses these same instances rather than replacing them.
    */
   public SparseHolder(int index, int limit, int type) {
      switch (type) {
         case 0:
            this.kind = type;
            this.index = index;
            this.limit = limit;
            this.firstMap = new SparseArray();
            this.secondMap = new SparseArray();
            this.thirdMap = new SparseArray();
            this.fourthMap = new SparseArray();
            this.fifthMap = new SparseArray();
            break;
         default:
            this.kind = type;
            this.index = index;
            this.limit = limit;
            this.firstMap = new SparseArray();
            this.secondMap = new SparseArray();
            this.thirdMap = new SparseArray();
            this.fourthMap = new SparseArray();
            this.fifthMap = new SparseArray();
      }
   }

   /**
    * Empties all five maps in place and drops the callback and state references, whatever kind is.
    * After this the holder matches a newly built one except for the int fields, which stay fixed.
    */
   public final void reset() {
      switch (this.kind) {
         case 0:
            this.firstMap.clear();
            this.secondMap.clear();
            this.thirdMap.clear();
            this.fourthMap.clear();
            this.fifthMap.clear();
            this.callback = null;
            this.state = null;
            return;
         default:
            this.firstMap.clear();
            this.secondMap.clear();
            this.thirdMap.clear();
            this.fourthMap.clear();
            this.fifthMap.clear();
            this.callback = null;
            this.state = null;
      }
   }
}
