package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * The reply to a server-to-server bid request ({@link BidRequest2}): the seats that bid, each with its bids.
 */
public class BidResponse {

    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "seatbid")
    public List<Seat> seats;

    @JSONField(name = "message")
    public String message;

    public static class Seat {

        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {

            /** Per thousand shows. */
            @JSONField(name = "price")
            public String price;

            /** The win notice. */
            @JSONField(name = "nurl")
            public String nurl;

            /** The ad markup the network loads the ad from. */
            @JSONField(name = "adm")
            public String adm;
        }
    }
}
