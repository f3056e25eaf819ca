// Stand-in for Forge's NetworkEvent: the handling context of one received message.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final List<Runnable> work = new ArrayList<>();
        private boolean packetHandled;

        public Context(NetworkDirection direction) {
            this.direction = direction;
        }

        public NetworkDirection getDirection() { return direction; }

        /** Queues work for the receiving side's main thread. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            work.add(runnable);
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) { this.packetHandled = handled; }
        public boolean getPacketHandled() { return packetHandled; }

        /** The receiving thread's part: runs what was queued, in turn. */
        public void runQueuedWork() {
            work.forEach(Runnable::run);
            work.clear();
        }
    }
}
