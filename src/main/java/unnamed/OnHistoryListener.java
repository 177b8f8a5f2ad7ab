/*
 * Callbacks the history fragment's activity must give: the item list, clearing, removing and
 * flagging items, opening a word, and first touch.
 */
package unnamed;

import java.util.ArrayList;

public interface OnHistoryListener {
    public void clearAll();


    public void openWord(String string);


    public void removeItem(int index);


    public ArrayList getItems();


    public void setItemFlag(int index, boolean flag);


    public void onFirstTouch();
}
