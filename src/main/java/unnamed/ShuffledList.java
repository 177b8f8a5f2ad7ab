package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShuffledList {
    final List items = new ArrayList();

    public ShuffledList(List list) {
        this.items.addAll(list);
    }

    // Returns a copy of the given list with its items in random order
    static ShuffledList shuffledCopy(ShuffledList source) {
        ShuffledList copy = new ShuffledList(source.items);
        // Shuffles only the copy's own list, which the constructor filled, so the source keeps its
        // order.
        Collections.shuffle(copy.items);
        return copy;
    }

}
