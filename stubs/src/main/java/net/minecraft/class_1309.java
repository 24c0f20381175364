// Stand-in for Minecraft's class_1309 (LivingEntity).
package net.minecraft;

public abstract class class_1309 {
  public float health = 20;
  /** The hand whose item is in use, or null. */
  public class_1268 activeHand;
  public int useTicks;
  public class_1268 swungHand;

  public abstract class_1799 getStackInHand(class_1268 hand);

  /** isBlocking: a shield raised for at least 5 ticks. */
  public boolean method_6039() {
    // Reads the hand's current stack on every call, whereas the game checks the stack it kept when
    // use began.
    return method_6115() && getStackInHand(activeHand).method_31574(class_1802.field_8255) && useTicks >= 5;
  }

  public boolean method_6115() {
    return activeHand != null;
  }

  public class_1799 method_6079() {
    return getStackInHand(class_1268.field_5810);
  }

  public void method_6104(class_1268 hand) {
    swungHand = hand;
  }

  public boolean method_5805() {
    return health > 0;
  }

  public void setCurrentHand(class_1268 hand) {
    activeHand = hand;
    useTicks = 0;
  }

  public void tickItemUse() {
    if (method_6115()) {
      useTicks++;
    }
  }
}
