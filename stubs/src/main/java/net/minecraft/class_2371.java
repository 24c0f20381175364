// Stand-in for Minecraft's class_2371 (DefaultedList).
package net.minecraft;

import java.util.AbstractList;
import java.util.List;

/**
 * Read-only here, whereas the game's list allows set.
 */
public class class_2371<E> extends AbstractList<E> {
  private final List<E> list;

  public class_2371(List<E> list) {
    this.list = list;
  }

  @Override
  public E get(int index) {
    return list.get(index);
  }

  @Override
  public int size() {
    return list.size();
  }
}
