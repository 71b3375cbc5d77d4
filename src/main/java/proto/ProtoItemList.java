/*
 * Holds a protobuf-lite message with one repeated field, items (field 1, ProtoItem messages), and
 * converts it to and from the wire format. Parsing runs through PARSER into the private stream
 * constructor, which collects the items and any unrecognised fields and then freezes the list. For
 * serialization, getSerializedSize computes and caches the total size, and writeTo emits each item
 * followed by the raw unknown bytes. Builder gathers items in a copy-on-write list and hands that
 * list to a new message in buildPartial, while messages themselves expose only read access.
 */
package proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

public final class ProtoItemList extends
        GeneratedMessageLite implements
        MessageLiteOrBuilder {
  // Use ProtoItemList.newBuilder() to construct.
  private ProtoItemList(GeneratedMessageLite.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance: with no builder, unknown fields start as the empty byte
   * string, and initFields then sets items to an empty list.
   */
  private ProtoItemList(boolean noInit) { this.unknownFields = kotlin.reflect.jvm.internal.impl.protobuf.ByteString.EMPTY; }

  private static final ProtoItemList DEFAULT_INSTANCE;
  static {
    // Shared empty message; mergeFrom recognises it by reference and treats merging it as a no-op.
    DEFAULT_INSTANCE = new ProtoItemList(true);
    DEFAULT_INSTANCE.initFields();
  }

  public static ProtoItemList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private final kotlin.reflect.jvm.internal.impl.protobuf.ByteString unknownFields;
  private ProtoItemList(
      kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
      kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts items as the shared empty list, so a message with no field-1 tags still returns a
    // non-null, empty list.
    initFields();
    // Bit 1 marks that items has been replaced by a fresh ArrayList owned by this constructor.
    int mutable_bitField0_ = 0;
    kotlin.reflect.jvm.internal.impl.protobuf.ByteString.Output unknownFields =
        kotlin.reflect.jvm.internal.impl.protobuf.ByteString.newOutput();
    // Unrecognised fields are copied here as raw bytes so that a later writeTo can emit them
    // again.
    CodedOutputStream output = CodedOutputStream.newInstance(
        unknownFields, 1);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input holds no more fields.
          case 0:
            done = true;
            break;
          default: {
            // Keeps the bytes of any field other than items; a false return stops parsing.
            if (!parseUnknownField(input, output,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. The first
          // such tag swaps the shared empty list for a new ArrayList, and later ones append to it.
          case 10: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items = new ArrayList<ProtoItem>();
              mutable_bitField0_ |= 0x00000001;
            }
            items.add(input.readMessage(ProtoItem.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly built message so callers such as Builder.mergeFrom can still merge
      // what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so a list created here is always made unmodifiable; otherwise items
      // stays the empty list from initFields.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
      }
      try {
        // Flushing pushes any buffered unknown-field bytes into the byte output before they are
        // turned into a ByteString.
        output.flush();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }

  public static Parser<ProtoItemList> PARSER =
      new AbstractParser<ProtoItemList>() {
        @Override
        public ProtoItemList parsePartialFrom(
            kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
            kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new ProtoItemList(input, extensionRegistry);
        }
      };

  @Override
  public Parser<ProtoItemList> getParserForType() {
    return PARSER;
  }

  private List<ProtoItem> items;
  /**
   * <code>repeated ProtoItem items = 1;</code>
   */
  public List<ProtoItem> getItemsList() {
    return items;
  }
  /**
   * <code>repeated ProtoItem items = 1;</code>
   */
  public int getItemsCount() {
    return items.size();
  }

  private void initFields() {
    items = Collections.emptyList();
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // The first call stores 1 and returns true; no field is checked, so every call returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before any bytes are written.
    getSerializedSize();
    for (int i = 0; i < items.size(); i++) {
      output.writeMessage(1, items.get(i));
    }
    output.writeRawBytes(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // The size is computed once, with -1 meaning not yet computed; this relies on items and
    // unknownFields not changing after construction.
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      // Each item counts its tag, its length prefix and its own encoded size.
      size += CodedOutputStream
        .computeMessageSize(1, items.get(i));
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() { return Builder.create(); }
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilderFrom(ProtoItemList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() { return newBuilderFrom(this); }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ProtoItemList, Builder>
      implements
      MessageLiteOrBuilder {
    // Construct using ProtoItemList.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private static Builder create() {
      return new Builder();
    }

    @Override
    public Builder clone() {
      // buildPartial freezes this builder's list, and the new builder adopts that same read-only
      // list through mergeFrom, so either builder copies it before its next change.
      return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoItemList build() {
      ProtoItemList result = buildPartial();
      if (!result.isInitialized()) {
        throw kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    public ProtoItemList buildPartial() {
      // The message constructor takes only the builder's unknown fields; items is assigned below.
      ProtoItemList result = new ProtoItemList(this);
      // When this builder owns a mutable list, the list is wrapped as unmodifiable and the bit is
      // cleared, so the message and the builder share one read-only list and any later change in
      // the builder copies it first.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.items = items;
      return result;
    }

    @Override
    public Builder mergeFrom(ProtoItemList other) {
      // Merging the default instance adds nothing, so it returns early.
      if (other == ProtoItemList.getDefaultInstance()) return this;
      if (!other.items.isEmpty()) {
        // An empty builder adopts the other message's list without copying, and because the bit is
        // cleared, ensureItemsIsMutable copies it before any change. Otherwise the items are
        // appended in order, so 2 existing plus 3 merged gives 5.
        if (items.isEmpty()) {
          items = other.items;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensureItemsIsMutable();
          items.addAll(other.items);
        }

      }
      // Unknown fields are appended after the ones already held, in merge order.
      this.setUnknownFields(getUnknownFields().concat(other.unknownFields));
      return this;
    }

    @Override
    public Builder mergeFrom(
        kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
        kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ProtoItemList parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, whatever was read so far is merged in the finally block before the
        // exception is rethrown.
        parsedMessage = (ProtoItemList) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 1 set means items is an ArrayList that only this builder may modify.
     */
    private int bitField0_;

    // repeated ProtoItem items = 1;
    private List<ProtoItem> items =
      Collections.emptyList();
    private void ensureItemsIsMutable() {
      // Copy-on-write: a shared or read-only list is copied into a new ArrayList once, and then
      // the bit marks it as owned.
      if (!((bitField0_ & 0x00000001) == 0x00000001)) {
        items = new ArrayList<ProtoItem>(items);
        bitField0_ |= 0x00000001;
       }
    }

    private void maybeForceBuilderInitialization() {
    }
  }
}
