/** Stand-in for parkingwang keyboard's KeyboardInputController: puts typed keys into the InputView and tells the listeners. */
package com.parkingwang.keyboard;

import android.util.Log;
import android.view.View;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {

    private static final String TAG = "KeyboardInputController";

    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private InputView inputView;
    private ButtonProxyImpl lockTypeProxy;
    private boolean newEnergy;
    private boolean debug;

    public KeyboardInputController setDebugEnabled(boolean debug) {
        this.debug = debug;
        return this;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    /** Tapping the proxy's button switches between ordinary (7) and new-energy (8) plates. */
    public KeyboardInputController bindLockTypeProxy(ButtonProxyImpl proxy) {
        this.lockTypeProxy = proxy;
        proxy.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchNumberType();
            }
        });
        return this;
    }

    void attach(InputView view) {
        this.inputView = view;
        view.setNewEnergy(newEnergy);
    }

    InputView getInputView() {
        return inputView;
    }

    void onKey(String key) {
        inputView.append(key);
        String number = inputView.getNumber();
        boolean full = number.length() == inputView.getMaxLength();
        notifyChanged(number, full);
        if (full) {
            notifyCompleted(number, true);
        }
    }

    void onDelete() {
        inputView.removeLast();
        notifyChanged(inputView.getNumber(), inputView.isCompleted());
    }

    void onOk() {
        notifyCompleted(inputView.getNumber(), false);
    }

    private void switchNumberType() {
        newEnergy = !newEnergy;
        if (inputView != null) {
            inputView.setNewEnergy(newEnergy);
        }
        if (debug) {
            Log.d(TAG, "new-energy plate: " + newEnergy);
        }
        if (lockTypeProxy != null) {
            lockTypeProxy.onNumberTypeChanged(newEnergy);
        }
    }

    private void notifyChanged(String number, boolean completed) {
        if (debug) {
            Log.d(TAG, "changed: " + number + ", completed: " + completed);
        }
        for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(number, completed);
        }
    }

    private void notifyCompleted(String number, boolean auto) {
        if (debug) {
            Log.d(TAG, "completed: " + number + ", auto: " + auto);
        }
        for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
            listener.onCompleted(number, auto);
        }
    }

    /** Connects a button to the number-type switch; subclasses mirror the new type on it. */
    public static class ButtonProxyImpl {
        private final View button;

        public ButtonProxyImpl(View button) {
            this.button = button;
        }

        /** numberType is true for new-energy plates. */
        public void onNumberTypeChanged(boolean numberType) {
        }
    }
}
