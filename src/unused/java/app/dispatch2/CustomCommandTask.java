/*
 * Carries a custom session command with its extras and a code, and acts in two roles. On the
 * session side, d passes the controller, command and extras to the session's m method and returns
 * that future. On the controller side, sendToController passes the sequence number, extras and
 * command to the controller's o method.
 */
package app.dispatch2;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommand;

import com.google.common.util.concurrent.ListenableFuture;

public final class CustomCommandTask implements SessionEvent, androidx.media3.session.b1_2 {

    public final int commandCode;
    public final SessionCommand command;
    public final Bundle extras;

    public CustomCommandTask(int commandCode, Bundle extras, SessionCommand command) {
        this.commandCode = commandCode;
        this.command = command;
        this.extras = extras;
    }

    @Override
    public final ListenableFuture d(androidx.media3.session.p0_2 session, MediaSession.ControllerInfo controller, int id) {
        int v = androidx.media3.session.c1_2.g;
        return session.m(controller, command, extras);
    }

    @Override
    public final void sendToController(androidx.media3.session.n0_2 controller, int seq) throws RemoteException {
        // Both branches make the same call, so every commandCode value sends the command to the
        // controller the same way.
        switch (commandCode) {
            default:
                controller.o(seq, extras, command);
                break;
            case 0:
                controller.o(seq, extras, command);
                break;
        }
    }
}
