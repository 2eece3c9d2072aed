package requestqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.modbus2.ProtocolAddress;
import app.request.recurring.RecurringRequest;
import modbus.request.ModbusRequest;
import modbus.request.ReadHoldingRegistersRequest;
import results.RequestResult;
import responses.ReadHoldingRegistersResponse;

/**
 * The outcomes are fed to the Modbus request the way the request queue feeds them: no reply
 * (notifyFailure), an exception reply (notifyExceptionResponse) and a reply
 * (notifySuccess). Robolectric's clock stands still, so a request started with a delay is
 * never sent by its own thread here, and only the outcomes fed below are heard.
 */
@RunWith(RobolectricTestRunner.class)
public class RecurringRequestsTest {

    private final StringBuilder heard = new StringBuilder();
    private RequestResult heardResult;

    private final RetryListener retryListener = new RetryListener() {
        @Override
        public void onSuccess(RetryRequest request, RequestResult result) {
            heard.append("S");
            heardResult = result;
        }

        @Override
        public void onError(RetryRequest request) {
            heard.append("E");
        }

        @Override
        public void onFailure(RetryRequest request) {
            heard.append("F");
        }
    };

    // A delay that the standing clock never reaches.
    private static final long LATER = 1000L;

    private static ModbusRequest read() {
        return new ReadHoldingRegistersRequest(new ProtocolAddress(100), 2);
    }

    @Test
    public void retryRequestRetriesUntilTheLimitThenGivesUp() {
        ModbusRequest request = read();
        RetryRequest retry = new RetryRequest(request, retryListener);
        retry.setRetries(2);
        retry.startDelayed(LATER);

        request.notifyFailure();
        request.notifyFailure();
        assertEquals("", heard.toString());
        assertTrue(retry.isRunning());

        request.notifyFailure();
        assertEquals("F", heard.toString());
        assertFalse(retry.isRunning());

        // Nothing is heard once it has given up.
        request.notifySuccess(new ReadHoldingRegistersResponse());
        assertEquals("F", heard.toString());
    }

    @Test
    public void exceptionReplyAndReplyEndARetryRequestAtOnce() {
        ModbusRequest refused = read();
        RetryRequest retry = new RetryRequest(refused, retryListener);
        retry.startDelayed(LATER);
        refused.notifyExceptionResponse();
        refused.notifyFailure();
        assertEquals("E", heard.toString());
        assertFalse(retry.isRunning());

        ModbusRequest answered = read();
        new RetryRequest(answered, retryListener).startDelayed(LATER);
        RequestResult reply = new ReadHoldingRegistersResponse();
        answered.notifySuccess(reply);
        assertEquals("ES", heard.toString());
        assertSame(reply, heardResult);
    }

    @Test
    public void timedRequestReportsEveryRoundUntilStopped() {
        ModbusRequest request = read();
        TimedRequest poll = new TimedRequest(request, 1000, new ResultListener() {
            @Override
            public void onResult(RecurringRequest r) {
                heard.append("R");
            }

            @Override
            public void onFailure(RecurringRequest r) {
                heard.append("X");
            }

            @Override
            public void onTimeout(RecurringRequest r) {
                heard.append("T");
            }
        });
        poll.startDelayed(LATER);

        request.notifyFailure();
        request.notifyFailure();
        request.notifyExceptionResponse();
        request.notifySuccess(new ReadHoldingRegistersResponse());
        assertEquals("TTXR", heard.toString());
        assertTrue(poll.isRunning());

        poll.stop();
        request.notifySuccess(new ReadHoldingRegistersResponse());
        assertEquals("TTXR", heard.toString());
    }

    @Test
    public void requestGroupSucceedsOnlyWhenEveryRequestIsAnswered() {
        RequestGroupListener groupListener = new RequestGroupListener() {
            @Override
            public void onGroupFailed(RequestGroup group) {
                heard.append("F");
            }

            @Override
            public void onGroupSucceeded(RequestGroup group) {
                heard.append("S");
            }

            @Override
            public void onGroupError(RequestGroup group) {
                heard.append("E");
            }
        };
        ModbusRequest first = read();
        ModbusRequest second = read();
        new RequestGroup(java.util.Arrays.asList(first, second), groupListener);
        first.notifySuccess(new ReadHoldingRegistersResponse());
        assertEquals("", heard.toString());
        second.notifySuccess(new ReadHoldingRegistersResponse());
        assertEquals("S", heard.toString());

        // The first exception reply ends the group; what the other request does is not heard.
        // (A group sends at once: with no device, each request's first sending fails and is
        // retried a second later, which the standing clock never reaches.)
        ModbusRequest refused = read();
        ModbusRequest late = read();
        new RequestGroup(java.util.Arrays.asList(refused, late), groupListener);
        refused.notifyExceptionResponse();
        late.notifyExceptionResponse();
        assertEquals("SE", heard.toString());
    }
}
