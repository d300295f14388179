package com.cm.engineer51.ui.dialogFragment;

import com.cm.engineer51.api.HttpMethods;

import rx.Subscriber;

/**
 * Pay-password dialog for a fast-response service paid from the balance: the professor-service
 * dialog with another request. The service id is the host's "projecId" intent extra. The outcome
 * goes out as EventBus events tagged "PayFastServiceDialogFragment": 1001 for paid, 1100 for failed
 * or cancelled.
 */
public class PayFastServiceDialogFragment extends PayProfessorServiceDialogFragment {

    @Override
    protected void pay(String password, Subscriber<String> subscriber) {
        HttpMethods.getInstance().payFastService(password, getActivity().getIntent().getStringExtra("projecId"),
                subscriber);
    }
}
