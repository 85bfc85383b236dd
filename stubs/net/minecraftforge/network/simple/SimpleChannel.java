// Stand-in of Forge 47 for running the mod outside the game (see README); not Forge itself.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Each message is written to bytes with its id, read back and handed to its handler on the other side. */
public final class SimpleChannel {
    private final String version;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(String version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        this.version = version;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    public String version() {
        return version;
    }

    /** Both sides run this very code, so each must accept the version it reports. */
    public boolean accepts(String otherVersion) {
        return clientAccepted.test(otherVersion) && serverAccepted.test(otherVersion);
    }

    public List<Class<?>> messageTypes() {
        return messages.stream().<Class<?>>map(Message::type).toList();
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(new Message<>(type, id, direction));
    }

    /**
     * Unlike Forge, which sends the packet over the connection and handles it later on the server,
     * this stub encodes, decodes and runs the handler at once on the calling thread, with the
     * client player as sender.
     */
    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, (ServerPlayer) Minecraft.getInstance().f_91074_);
    }

    /** The one client here is the client player; a message for anybody else goes nowhere. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.target() == Minecraft.getInstance().f_91074_) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> sent = (Message<M>) messages.stream().filter(m -> m.type == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        if (sent.direction != direction) throw new IllegalStateException(message.getClass() + " does not go " + direction);
        FriendlyByteBuf out = new FriendlyByteBuf();
        out.m_130130_(sent.id);
        sent.encoder.accept(message, out);
        FriendlyByteBuf in = out.forReading();
        int id = in.m_130242_();
        Message<M> received = (Message<M>) messages.stream().filter(m -> m.id == id).findFirst().orElseThrow();
        M decoded = received.decoder.apply(in);
        if (in.readableBytes() != 0) throw new IllegalStateException("Message " + received.type + " left " + in.readableBytes() + " bytes unread");
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler.accept(decoded, () -> context);
    }

    private static final class Message<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        private Message(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        private Class<M> type() {
            return type;
        }
    }

    public final class MessageBuilder<M> {
        private final Message<M> message;

        private MessageBuilder(Message<M> message) {
            this.message = message;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            message.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            message.decoder = decoder;
            return this;
        }

        /**
         * The handler is stored as given and called directly by deliver, unlike Forge, which
         * queues it on the main thread and marks the packet handled.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            message.handler = handler;
            return this;
        }

        public void add() {
            if (messages.stream().anyMatch(m -> m.id == message.id)) throw new IllegalStateException("Duplicate message id " + message.id);
            messages.add(message);
        }
    }
}
