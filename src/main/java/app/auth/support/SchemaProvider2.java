/*
 * Schema provider whose default and declared message types are both MessageType2; createReader
 * returns a new MessageReader around the given source on every call.
 */
package app.auth.support;

import java.util.logging.Logger;

import reader.ReaderSource;

public final class SchemaProvider2 implements SchemaProvider
{
  public static final Logger logger = Logger.getLogger(SchemaProvider2.class.getName());

  @Override
  public final Class<MessageType2> getDefaultMessageType()
  {
    return MessageType2.class;
  }

  @Override
  public final Class<MessageType2> getMessageType()
  {
    return MessageType2.class;
  }

  @Override
  public final Object createReader(ReaderSource source)
  {
    return new MessageReader(source);
  }
}
