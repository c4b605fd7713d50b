/*
 * Wraps a sun.misc.Unsafe instance for raw field and array access by memory offset. Each public
 * int, long and object accessor switches on mode: 0 calls a private ...Unsafe helper and any other
 * value a ...Direct helper. Both helpers make the same Unsafe call, so results do not depend on
 * mode. Offsets come from objectFieldOffset2 for fields, or from arrayBaseOffset2 plus index times
 * arrayIndexScale2 for array elements, and are then passed to the get and put methods. Subclasses
 * provide boolean, byte, float and double access.
 */
package app.auth.support;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class MemoryAccessor
{
  /**
   * Held as Object and cast to Unsafe on every call, so a value of any other type is accepted here
   * and fails with ClassCastException only on first use.
   */
  public final Object unsafe;

  /**
   * Only the value 0 is treated specially; every other value, negative ones included, takes the
   * default branch of each switch.
   */
  public final int mode;

  public MemoryAccessor(Object unsafe, int mode)
  {
    this.mode = mode;
    this.unsafe = unsafe;
  }

  private final Object getObjectDirect(Object target, long offset)
  {
    return ((Unsafe)this.unsafe).getObject(target, offset);
  }

  private final void putIntUnsafe(Object target, long offset, int value) {
    ((Unsafe)this.unsafe).putInt(target, offset, value);
  }
  private final void putIntDirect(Object target, long offset, int value) {
    Unsafe theUnsafe = (Unsafe)this.unsafe;
    theUnsafe.putInt(target, offset, value);
  }
  private final void putLongUnsafe(Object target, long offset, long value) {
    ((Unsafe)this.unsafe).putLong(target, offset, value);
  }
  private final void putLongDirect(Object target, long offset, long value) {
    Unsafe theUnsafe = (Unsafe)this.unsafe;
    theUnsafe.putLong(target, offset, value);
  }
  private final void putObjectUnsafe(Object target, long offset, Object value) {
    ((Unsafe)this.unsafe).putObject(target, offset, value);
  }
  private final void putObjectDirect(Object target, long offset, Object value) {
    Unsafe theUnsafe = (Unsafe)this.unsafe;
    theUnsafe.putObject(target, offset, value);
  }
  private final int arrayBaseOffsetUnsafe(Class<?> arrayClass) {
    return ((Unsafe)this.unsafe).arrayBaseOffset(arrayClass);
  }
  private final int arrayBaseOffsetDirect(Class<?> arrayClass) {
    Unsafe theUnsafe = (Unsafe)this.unsafe;
    return theUnsafe.arrayBaseOffset(arrayClass);
  }
  private final int arrayIndexScaleUnsafe(Class<?> arrayClass) {
    return ((Unsafe)this.unsafe).arrayIndexScale(arrayClass);
  }
  private final int arrayIndexScaleDirect(Class<?> arrayClass) {
    Unsafe theUnsafe = (Unsafe)this.unsafe;
    return theUnsafe.arrayIndexScale(arrayClass);
  }
  private final int getIntUnsafe(Object target, long offset) {
    return ((Unsafe)this.unsafe).getInt(target, offset);
  }
  private final int getIntDirect(Object target, long offset) {
    Unsafe theUnsafe = (Unsafe)this.unsafe;
    return theUnsafe.getInt(target, offset);
  }
  private final long getLongUnsafe(Object target, long offset) {
    return ((Unsafe)this.unsafe).getLong(target, offset);
  }
  private final long getLongDirect(Object target, long offset) {
    Unsafe theUnsafe = (Unsafe)this.unsafe;
    return theUnsafe.getLong(target, offset);
  }
  private final long objectFieldOffsetUnsafe(Field field) {
    return ((Unsafe)this.unsafe).objectFieldOffset(field);
  }
  private final long objectFieldOffsetDirect(Field field) {
    Unsafe theUnsafe = (Unsafe)this.unsafe;
    return theUnsafe.objectFieldOffset(field);
  }
  private final Object getObjectUnsafe(Object target, long offset) {
    return ((Unsafe)this.unsafe).getObject(target, offset);
  }

  public abstract boolean getBoolean(Object target, long offset);

  public abstract double getDouble(Object target, long offset);

  /**
   * getFloat and putFloat take no offset, so the subclass chooses which location in target they
   * use.
   */
  public abstract float getFloat(Object target);

  public abstract float getFloatAt(Object target, long offset);

  public abstract void putBoolean(Object target, long offset, boolean value);

  public abstract void putByte(Object target, long offset, byte value);

  public abstract void putDouble(Object target, long offset, double value);

  public abstract void putFloat(Object target, float value);

  public abstract void putFloatAt(Object target, long offset, float value);

  /**
   * Offset of the first element of an array of arrayClass, relative to the array object. With base
   * B and scale S from arrayIndexScale2, element 3 lies at B + 3·S, for example B + 12 when S is
   * 4.
   */
  public int arrayBaseOffset2(Class<?> arrayClass) {
    switch (mode)
    {
      default:
        return arrayBaseOffsetDirect(arrayClass);
      case 0:
        return arrayBaseOffsetUnsafe(arrayClass);
    }
  }

  public int arrayIndexScale2(Class<?> arrayClass) {
    switch (mode)
    {
      default:
        return arrayIndexScaleDirect(arrayClass);
      case 0:
        return arrayIndexScaleUnsafe(arrayClass);
    }
  }

  public int getInt2(Object target, long offset) {
    switch (mode)
    {
      default:
        return getIntDirect(target, offset);
      case 0:
        return getIntUnsafe(target, offset);
    }
  }

  public long getLong2(Object target, long offset) {
    switch (mode)
    {
      default:
        return getLongDirect(target, offset);
      case 0:
        return getLongUnsafe(target, offset);
    }
  }

  /**
   * Offset of a non-static field within its object. That value, not the Field, is what getInt2,
   * putIntDispatch and the other accessors take.
   */
  public long objectFieldOffset2(Field field) {
    switch (mode)
    {
      default:
        return objectFieldOffsetDirect(field);
      case 0:
        return objectFieldOffsetUnsafe(field);
    }
  }

  /**
   * Returns the reference stored at offset in target as a plain Object; the caller casts it to the
   * expected type.
   */
  public Object getObject2(Object target, long offset) {
    switch (mode)
    {
      default:
        return getObjectDirect(target, offset);
      case 0:
        return getObjectUnsafe(target, offset);
    }
  }

  /**
   * Nothing here checks bounds or types. target and offset must describe an int slot obtained as
   * above, since Unsafe writes wherever the offset points.
   */
  public void putIntDispatch(Object target, long offset, int value)
  {
    switch (mode)
    {
      default:
        putIntDirect(target, offset, value);
        return;
      case 0:
        putIntUnsafe(target, offset, value);
        return;
    }
  }

  public void putLongDispatch(Object target, long offset, long value) {
    switch (mode)
    {
      default:
        putLongDirect(target, offset, value);
        return;
      case 0:
        putLongUnsafe(target, offset, value);
        return;
    }
  }

  public void putObjectDispatch(Object target, long offset, Object value) {
    switch (mode)
    {
      default:
        putObjectDirect(target, offset, value);
        return;
      case 0:
        putObjectUnsafe(target, offset, value);
        return;
    }
  }
}
