package com.talratra.guang.base.net.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * 接口的 protobuf 消息：类型由下面的 {@link #file} 在运行时按字段表建起来，读写、序列化交给 DynamicMessage，
 * 子类只给出按字段名取值、设值的类型化方法。字段号按字段表的顺序从 1 起排。
 */
public abstract class ProtoMessage extends AbstractMessage {
    protected final DynamicMessage message;

    protected ProtoMessage(DynamicMessage message) {
        this.message = message;
    }

    /** 同一类型的另一条消息 */
    protected abstract ProtoMessage wrap(DynamicMessage message);

    public DynamicMessage unwrap() {
        return message;
    }

    /** 一个 .proto 文件：messages 为 {名字, 字段...}，字段写作 "名字:类型"，类型是 string/int32/int64/double/bool/bytes 或消息名，前缀 * 为 repeated */
    public static Descriptors.FileDescriptor file(String name, String pkg, String[]... messages) {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder().setName(name).setPackage(pkg).setSyntax("proto3");
        for (String[] m : messages) {
            DescriptorProto.Builder msg = DescriptorProto.newBuilder().setName(m[0]);
            for (int i = 1; i < m.length; i++) {
                String[] f = m[i].split(":");
                boolean repeated = f[1].startsWith("*");
                String type = repeated ? f[1].substring(1) : f[1];
                FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder().setName(f[0]).setNumber(i)
                        .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL);
                switch (type) {
                    case "string": field.setType(FieldDescriptorProto.Type.TYPE_STRING); break;
                    case "int32": field.setType(FieldDescriptorProto.Type.TYPE_INT32); break;
                    case "int64": field.setType(FieldDescriptorProto.Type.TYPE_INT64); break;
                    case "double": field.setType(FieldDescriptorProto.Type.TYPE_DOUBLE); break;
                    case "bool": field.setType(FieldDescriptorProto.Type.TYPE_BOOL); break;
                    case "bytes": field.setType(FieldDescriptorProto.Type.TYPE_BYTES); break;
                    default: field.setType(FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName("." + pkg + "." + type);
                }
                msg.addField(field);
            }
            file.addMessageType(msg);
        }
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected Object get(String name) {
        return message.getField(message.getDescriptorForType().findFieldByName(name));
    }

    protected String getString(String name) {
        return (String) get(name);
    }

    protected int getInt(String name) {
        return (Integer) get(name);
    }

    protected long getLong(String name) {
        return (Long) get(name);
    }

    protected double getDouble(String name) {
        return (Double) get(name);
    }

    protected ByteString getBytes(String name) {
        return (ByteString) get(name);
    }

    @SuppressWarnings("unchecked")
    protected List<String> getStringList(String name) {
        return Collections.unmodifiableList((List<String>) get(name));
    }

    protected <T> T getMessage(String name, Function<DynamicMessage, T> wrapper) {
        return wrapper.apply((DynamicMessage) get(name));
    }

    @SuppressWarnings("unchecked")
    protected <T> List<T> getList(String name, Function<DynamicMessage, T> wrapper) {
        List<T> list = new ArrayList<>();
        for (Object o : (List<Object>) get(name)) list.add(wrapper.apply((DynamicMessage) o));
        return Collections.unmodifiableList(list);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return message.getDescriptorForType();
    }

    @Override
    public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
        return message.getAllFields();
    }

    @Override
    public boolean hasField(Descriptors.FieldDescriptor field) {
        return message.hasField(field);
    }

    @Override
    public Object getField(Descriptors.FieldDescriptor field) {
        return message.getField(field);
    }

    @Override
    public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
        return message.getRepeatedFieldCount(field);
    }

    @Override
    public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
        return message.getRepeatedField(field, index);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return message.getUnknownFields();
    }

    @Override
    public boolean isInitialized() {
        return message.isInitialized();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        message.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return message.getSerializedSize();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return wrap(DynamicMessage.getDefaultInstance(getDescriptorForType()));
    }

    @Override
    public Parser<? extends Message> getParserForType() {
        final ProtoMessage prototype = this;
        return new AbstractParser<ProtoMessage>() {
            @Override
            public ProtoMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                return prototype.wrap(DynamicMessage.getDefaultInstance(prototype.getDescriptorForType())
                        .getParserForType().parsePartialFrom(input, registry));
            }
        };
    }

    @Override
    public Message.Builder newBuilderForType() {
        return new AnyBuilder(this, DynamicMessage.newBuilder(getDescriptorForType()));
    }

    @Override
    public Message.Builder toBuilder() {
        return new AnyBuilder(this, message.toBuilder());
    }

    /** 消息的 builder：子类加上类型化的 setter 与 build */
    public abstract static class Builder<B extends Builder<B>> extends AbstractMessage.Builder<B> {
        protected final DynamicMessage.Builder builder;

        protected Builder(DynamicMessage.Builder builder) {
            this.builder = builder;
        }

        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }

        private Descriptors.FieldDescriptor field(String name) {
            return builder.getDescriptorForType().findFieldByName(name);
        }

        private static Object plain(Object value) {
            return value instanceof ProtoMessage ? ((ProtoMessage) value).unwrap() : value;
        }

        protected B set(String name, Object value) {
            builder.setField(field(name), plain(value));
            return self();
        }

        protected B add(String name, Object value) {
            builder.addRepeatedField(field(name), plain(value));
            return self();
        }

        protected B set(String name, int index, Object value) {
            builder.setRepeatedField(field(name), index, plain(value));
            return self();
        }

        protected DynamicMessage buildMessage() {
            return builder.build();
        }

        @Override
        public B clone() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return builder.getDescriptorForType();
        }

        @Override
        public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
            return builder.getAllFields();
        }

        @Override
        public boolean hasField(Descriptors.FieldDescriptor field) {
            return builder.hasField(field);
        }

        @Override
        public Object getField(Descriptors.FieldDescriptor field) {
            return builder.getField(field);
        }

        @Override
        public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
            return builder.getRepeatedFieldCount(field);
        }

        @Override
        public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
            return builder.getRepeatedField(field, index);
        }

        @Override
        public UnknownFieldSet getUnknownFields() {
            return builder.getUnknownFields();
        }

        @Override
        public B setField(Descriptors.FieldDescriptor field, Object value) {
            builder.setField(field, plain(value));
            return self();
        }

        @Override
        public B clearField(Descriptors.FieldDescriptor field) {
            builder.clearField(field);
            return self();
        }

        @Override
        public B setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            builder.setRepeatedField(field, index, plain(value));
            return self();
        }

        @Override
        public B addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            builder.addRepeatedField(field, plain(value));
            return self();
        }

        @Override
        public B setUnknownFields(UnknownFieldSet unknownFields) {
            builder.setUnknownFields(unknownFields);
            return self();
        }

        @Override
        public Message.Builder newBuilderForField(Descriptors.FieldDescriptor field) {
            return builder.newBuilderForField(field);
        }

        @Override
        public B mergeFrom(Message other) {
            builder.mergeFrom(other instanceof ProtoMessage ? ((ProtoMessage) other).unwrap() : other);
            return self();
        }

        @Override
        public B mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            builder.mergeFrom(input, registry);
            return self();
        }

        @Override
        public boolean isInitialized() {
            return builder.isInitialized();
        }

        @Override
        public Message getDefaultInstanceForType() {
            return builder.getDefaultInstanceForType();
        }
    }

    /** newBuilderForType 的 builder：建出与原型同一类型的消息 */
    private static final class AnyBuilder extends Builder<AnyBuilder> {
        private final ProtoMessage prototype;

        AnyBuilder(ProtoMessage prototype, DynamicMessage.Builder builder) {
            super(builder);
            this.prototype = prototype;
        }

        @Override
        public Message build() {
            return prototype.wrap(buildMessage());
        }

        @Override
        public Message buildPartial() {
            return prototype.wrap(builder.buildPartial());
        }
    }
}
