package com.talratra.guang.base.net.proto.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.talratra.guang.base.net.proto.ProtoMessage;

/**
 * 服务端 protobuf 接口的外层回包：错误码、说明，和包着的业务消息
 */
public final class NetProtobuf {
    private static final Descriptors.FileDescriptor FILE = ProtoMessage.file("net.proto", "net",
            new String[] {"Response", "code:int32", "msg:string", "data:bytes"});

    private NetProtobuf() {
    }

    public static final class Response extends ProtoMessage {
        private static final Descriptors.Descriptor TYPE = FILE.findMessageTypeByName("Response");

        Response(DynamicMessage message) {
            super(message);
        }

        @Override
        protected ProtoMessage wrap(DynamicMessage message) {
            return new Response(message);
        }

        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new Response(DynamicMessage.parseFrom(TYPE, data));
        }

        public int getCode() {
            return getInt("code");
        }

        public String getMsg() {
            return getString("msg");
        }

        public ByteString getData() {
            return getBytes("data");
        }
    }
}
