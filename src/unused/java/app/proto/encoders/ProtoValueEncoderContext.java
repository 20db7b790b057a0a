/*
 * Adapts Firebase's ValueEncoderContext to a c_2 object so that one value can be written for the
 * field in fieldDescriptor. Each add overload calls markEncoded, hands the field, the value and
 * the repeated flag to one of the encoder's methods, and returns this for chaining. valueAdded is
 * public and is only ever set to true in this class, so a second add throws unless the caller
 * clears it.
 */
package app.proto.encoders;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;

public final class ProtoValueEncoderContext implements ValueEncoderContext {
    /**
     * The descriptor and the repeated flag are passed unchanged on every add, so the caller must
     * set them before adding a value.
     */
    public FieldDescriptor fieldDescriptor;
    public final c_2 encoder;
    public boolean repeated = false;
    public boolean valueAdded = false;

    public ProtoValueEncoderContext(c_2 encoder) {
        this.encoder = encoder;
    }

    /**
     * Enforces the one-value rule: the first call sets valueAdded, and a second call throws
     * EncodingException before anything reaches the encoder.
     */
    public final void markEncoded() {
        if (this.valueAdded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueAdded = true;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        this.markEncoded();
        this.encoder.a(this.fieldDescriptor, value, this.repeated);
        return this;
    }

    @Override
    public final ValueEncoderContext add(float value) throws IOException {
        this.markEncoded();
        this.encoder.c(this.fieldDescriptor, value, this.repeated);
        return this;
    }

    @Override
    public final ValueEncoderContext add(double value) throws IOException {
        this.markEncoded();
        this.encoder.b(this.fieldDescriptor, value, this.repeated);
        return this;
    }

    @Override
    public final ValueEncoderContext add(int value) throws IOException {
        this.markEncoded();
        this.encoder.d(this.fieldDescriptor, value, this.repeated);
        return this;
    }

    @Override
    public final ValueEncoderContext add(long value) throws IOException {
        this.markEncoded();
        this.encoder.e(this.fieldDescriptor, value, this.repeated);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        this.markEncoded();
        // Booleans go through the same d method as add(int), sent as 1 for true and 0 for false.
        this.encoder.d(this.fieldDescriptor, value ? 1 : 0, this.repeated);
        return this;
    }

    @Override
    public final ValueEncoderContext add(byte[] value) throws IOException {
        this.markEncoded();
        this.encoder.a(this.fieldDescriptor, value, this.repeated);
        return this;
    }
}
