/*
 * Opens in-game document screens for the docs command namespace. Each show method builds a
 * controller, inflateDoc adds its layout to the HUD, registers it by DocType and animates out
 * whatever document was on screen, and then the controller's init fills the view. docsByType keeps
 * one controller per type, and currentDoc with currentType track the one most recently opened.
 * animateOutDoc fades a document away, releases its binding and drops its map entry only if no
 * newer document has taken that type.
 */
package com.telvinia.cr.docs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;

import app.grand.ui.ScreenController;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;
import app.ui.util2.HudUtils;
import docs.listeners.DocsClickListener;
import docs.listeners.NoopTouchListener;

import com.telvinia.cr.R;
import com.telvinia.launcher.utils.GameServerManager;
import com.telvinia.launcher.utils.SessionManager;

import androidx.collection.ArrayMap;

import java.util.Map;

@CommandModule(namespace = "docs")
public class GrandDocs {

    public ScreenController currentDoc;
    public DocType currentType;
    public final Map<DocType, ScreenController> docsByType = new ArrayMap<>();

    @SuppressLint("DefaultLocale")
    public static String formatDocNumber(int accID) {
        return String.format("№ %02d %08d", GameServerManager.servers
                .get(SessionManager.getInstance().selectedServer).server, accID);
    }

    public final View inflateDoc(final DocType type, final ScreenController doc) {
        View view = HudUtils.addHudView(doc.getLayoutId());
        view.setOnTouchListener(NoopTouchListener.INSTANCE);
        view.findViewById(R.id.doc_close_btn).setOnClickListener(new DocsClickListener(this, type, doc));
        ScreenController old = docsByType.get(type);
        if (old != null) {
            docsByType.remove(type);
        }
        // A newer document replaces any earlier one of the same type in the map; the earlier one's
        // view is still animated out just below when it is the current document.
        docsByType.put(type, doc);
        if (currentDoc != null) {
            animateOutDoc(currentType, currentDoc);
        }
        // Set after the old document is sent out, so the next call animates this one away.
        currentDoc = doc;
        currentType = type;
        return view;
    }

    public GrandDocs() {
        CommandRegistry.getInstance().register(this);
    }

    public final void animateOutDoc(final DocType type, final ScreenController doc) {
        doc.getView().animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Releases the view binding before the view leaves its parent.
                doc.onDestroy();
                doc.getView().animate().cancel();
                if (type != null) {
                    // Example: reopening a passport puts the new passport into the map before the
                    // old one finishes animating, so this check keeps the new entry.
                    if (docsByType.get(type) == doc) {
                        docsByType.remove(type);
                    }
                }
                HudUtils.removeViewFromParent(doc.getView());
            }
        }).alpha(0).scaleX(0.95f).scaleY(0.95f)
                .translationX(HudUtils.getDimenPixelSize(R.dimen._minus60sdp))
                .setDuration(500).start();
    }

    @CommandMethod
    public void showCertificate(String name, String fraction, String rank, int accNumber) {
        GrandCertificate cert = new GrandCertificate(name, fraction, rank, accNumber);
        // inflateDoc must run first since init needs the inflated view; every show method keeps
        // this order.
        cert.init(inflateDoc(DocType.CERTIFICATE, cert));
    }

    @CommandMethod
    public void showLicenses(String name, boolean vehicle, boolean water,
                             boolean air, boolean guns, int accNumber) {
        GrandLicenses cert = new GrandLicenses(name, vehicle, water, air, guns, accNumber);
        cert.init(inflateDoc(DocType.LICENSES, cert));
    }

    @CommandMethod
    public void showMedicalCard(String name, String birthDate, String diagnosis, int accNumber) {
        GrandMedicalCard cert = new GrandMedicalCard(name, birthDate, diagnosis, accNumber);
        cert.init(inflateDoc(DocType.MEDICAL_CARD, cert));
    }

    @CommandMethod
    public void showMilitaryId(String name, String serviceDate, String section, int terms, int accNumber) {
        // serviceDate, section and terms become the constructor's date, rank and experience.
        GrandMilitaryID cert = new GrandMilitaryID(name, serviceDate, section, terms, accNumber);
        cert.init(inflateDoc(DocType.MILITARY_ID, cert));
    }

    @CommandMethod
    public void showPTS(String carModel, String plateNumber, int sellPrice, int mileage, int ownerChanges, int accNumber) {
        // carModel, plateNumber and sellPrice become the constructor's name, number and price.
        GrandPTS cert = new GrandPTS(carModel, plateNumber, sellPrice, mileage, ownerChanges, accNumber);
        cert.init(inflateDoc(DocType.PTS, cert));
    }

    @CommandMethod
    public void showPass(String surname, String firstName, String middleName, String birthCity,
                         boolean isMale, boolean isMarried, int birthYear, int height, int acc) {
        GrandPassport passport = new GrandPassport(surname, firstName, middleName, birthCity, isMale, isMarried, birthYear, height, acc);
        passport.init(inflateDoc(DocType.PASSPORT, passport));
    }

    /**
     * Keys for docsByType; each type maps to at most one document at a time.
     */
    public enum DocType {
        PASSPORT,
        CERTIFICATE,
        LICENSES,
        MILITARY_ID,
        MEDICAL_CARD,
        PTS
    }
}
