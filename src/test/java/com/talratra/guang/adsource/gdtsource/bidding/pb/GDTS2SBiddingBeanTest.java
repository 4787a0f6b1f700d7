package com.talratra.guang.adsource.gdtsource.bidding.pb;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.Message;

import org.junit.Test;

/** ProtobufRequest reads a bid answer back through the response prototype: the price and notice urls survive. */
public class GDTS2SBiddingBeanTest {
    @Test
    public void bidAnswerSurvivesTheWire() throws Exception {
        GDTS2SBiddingBean.Resp sent = GDTS2SBiddingBean.Resp.newBuilder().setToken("t1")
                .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder()
                        .addBid(GDTS2SBiddingBean.Bid.newBuilder().setPrice(250).setNurl("win").setLurl("loss").build())
                        .build())
                .build();

        Message read = GDTS2SBiddingBean.Resp.getDefaultInstance().newBuilderForType().mergeFrom(sent.toByteString()).build();

        GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) read;
        GDTS2SBiddingBean.Bid bid = resp.getSeatbidList().get(0).getBidList().get(0);
        assertEquals("t1", resp.getToken());
        assertEquals(250, bid.getPrice(), 0);
        assertEquals("win", bid.getNurl());
        assertEquals("loss", bid.getLurl());
    }
}
