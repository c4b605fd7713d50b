/*
 * Singleton factory that accepts a1_2 and its subtypes. For such a class it obtains the
 * MessageInfo by calling h(3, null, null) on the object a1_2.k returns for that class and casting
 * the result.
 */
package app.auth.support;

import com.google.android.gms.internal.firebase_auth_api.a1_2;

public final class ProtoMessageInfoFactory implements MessageInfoFactory {
  public static final ProtoMessageInfoFactory INSTANCE = new ProtoMessageInfoFactory();

  @Override
  public final boolean isSupported(Class<?> type)
  {
    return a1_2.class.isAssignableFrom(type);
  }

  @Override
  public final MessageInfo messageInfoFor(Class<?> type)
  {
    // This IllegalArgumentException is thrown before the try block, so it is not wrapped. An empty
    // class name yields the bare prefix as the message.
    if (!a1_2.class.isAssignableFrom(type))
    {
      String name = type.getName();
      int length = name.length();
      String prefix = "Unsupported message type: ";
      String message;
      if (length != 0) {
        message = prefix.concat(name);
      } else {
        message = new String(prefix);
      }
      throw new IllegalArgumentException(message);
    }
    try
    {
      Class messageClass = type.asSubclass(a1_2.class);
      a1_2 instance = a1_2.k(messageClass);
      // Any exception from k, h or the cast is rethrown as a RuntimeException naming type.
      return (MessageInfo) instance.h(3, null, null);
    }
    catch (Exception e)
    {
      String name = type.getName();
      String message;
      if (name.length() != 0) {
        message = "Unable to get message info for ".concat(name);
      } else {
        message = new String("Unable to get message info for ");
      }
      throw new RuntimeException(message, e);
    }
  }
}
