/*
 * Holds a fixed in-memory list of webcams, each with an id, a display name and an image URL, built
 * once when the class loads. One shared instance is exposed, and getWebcams returns the static
 * list itself rather than a copy, so a change made by any caller is seen by all of them. Most URLs
 * are a common prefix followed by a per-camera file name; the rest point at other hosts.
 */
package com.telvora.vdawebcam.db;

import com.telvora.androidwebcamapp.core.database.WebcamData;

import java.util.ArrayList;

public final class WebcamCatalog {
    /**
     * Created during class initialisation; the private constructor means this is the only
     * instance.
     */
    public static final WebcamCatalog instance = new WebcamCatalog();

    /**
     * Returns the same list object on every call, so adding or removing entries through it changes
     * the catalogue for every other caller.
     */
    public final ArrayList<WebcamData> getWebcams() {
        return webcams;
    }

    /**
     * Prefix to which each camera's file name is appended: for example, prefix plus "ao1.jpg"
     * gives the Aosta image URL.
     */
    private static final String baseUrl = "http://www.lovevda.it/Media/Cache/Webcam/big_";
    /**
     * Filled once by the static block below; insertion order decides the order callers see.
     */
    private static ArrayList<WebcamData> webcams = new ArrayList<WebcamData>();

    static {
        // Entries are added in id order from 1 to 39 with no gaps, so an entry's list index is its
        // id minus one: for example, Aosta has id 2 and sits at index 1.
        webcams.add(new WebcamData(1, "Antagnod", baseUrl + "antagnod.jpg"));
        webcams.add(new WebcamData(2, "Aosta", baseUrl + "ao1.jpg"));
        webcams.add(new WebcamData(3, "Brusson", baseUrl + "brusson.jpg"));
        webcams.add(new WebcamData(4, "Cervinia - Cervino", baseUrl + "breuil.jpg"));
        webcams.add(new WebcamData(5, "Chamois", baseUrl + "chamois.jpg"));
        webcams.add(new WebcamData(6, "Champoluc - Crest", baseUrl + "champoluc.jpg"));
        // Entries like this one give a full URL instead of using the prefix, because their images
        // come from a different host.
        webcams.add(new WebcamData(7, "Champoluc, Colle Sarezza", "http://www.visitmonterosa.com/images/webcam/ftp/meteoeye1.jpg"));
        webcams.add(new WebcamData(8, "Champorcher", baseUrl + "champorcher.jpg"));
        webcams.add(new WebcamData(9, "Col de Joux", baseUrl + "SVINC.jpg"));
        webcams.add(new WebcamData(10, "Courmayeur", baseUrl + "courma1.jpg"));
        webcams.add(new WebcamData(11, "Courmayeur - P.ta Helbronner", baseUrl + "courma2.jpg"));
        webcams.add(new WebcamData(12, "Gressoney, Punta Jolanda", "http://www.visitmonterosa.com/images/webcam/ftp/meteoeye3.jpg"));
        webcams.add(new WebcamData(13, "La Magdeleine", baseUrl + "lamagdeleine.jpg"));
        webcams.add(new WebcamData(14, "La Thuile", baseUrl + "lathuile.jpg"));
        webcams.add(new WebcamData(15, "Pila", baseUrl + "pila.jpg"));
        webcams.add(new WebcamData(16, "Promiod Ovest", "http://cam.trifide.it/meteo2.jpg"));
        webcams.add(new WebcamData(17, "Promiod Sud", "http://cam.trifide.it/meteo.jpg"));
        webcams.add(new WebcamData(18, "Saint-Barthelemy", baseUrl + "NUS.jpg"));
        webcams.add(new WebcamData(19, "Torgnon", baseUrl + "torgnon.jpg"));
        webcams.add(new WebcamData(20, "Valtournenche", baseUrl + "valtour.jpg"));
        webcams.add(new WebcamData(21, "Valsavaranche - Nivolet", baseUrl + "valsa.jpg"));
        webcams.add(new WebcamData(22, "Cogne", baseUrl + "cogne.jpg"));
        // Uses the same file name as id 10, so both entries load the same picture.
        webcams.add(new WebcamData(23, "Courmayeur - Courba Dzeleuna", baseUrl + "courma1.jpg"));
        webcams.add(new WebcamData(24, "Courmayeur - Val Ferret", baseUrl + "ferret.jpg"));
        webcams.add(new WebcamData(25, "Arpy", baseUrl + "arpy.jpg"));
        webcams.add(new WebcamData(26, "Rhemes Notre Dame", baseUrl + "rhemesnd.jpg"));
        webcams.add(new WebcamData(27, "Ollomont", baseUrl + "ollomont.jpg"));
        webcams.add(new WebcamData(28, "Saint Nicolas", baseUrl + "nico.jpg"));
        webcams.add(new WebcamData(29, "Crevacol", baseUrl + "crevacol.jpg"));
        webcams.add(new WebcamData(30, "Saint Oyen - Flassin", baseUrl + "soyen.jpg"));
        webcams.add(new WebcamData(31, "Bionaz", baseUrl + "bionaz.jpg"));
        webcams.add(new WebcamData(32, "Brusson - Estoul", baseUrl + "estoul.jpg"));
        webcams.add(new WebcamData(33, "Gressoney Saint Jean", baseUrl + "gress_s_j.jpg"));
        webcams.add(new WebcamData(34, "Promiod Est", "http://cam.trifide.it/cam45.jpg"));
        webcams.add(new WebcamData(35, "Promiod All Sky", "http://sqm.trifide.it/allsky.jpg"));
        // The escape sequence puts an accented e into the display name.
        webcams.add(new WebcamData(36, "Gressoney La Trinit\u00E9", baseUrl + "grest.jpg"));
        webcams.add(new WebcamData(37, "Passo Salati", "http://www.visitmonterosa.com/images/webcam/ftp/meteoeye2.jpg"));
        // These two URLs are query-string requests rather than paths to .jpg files.
        webcams.add(new WebcamData(38, "Champoluc 2", "https://live.panoramica.it/out.php?camPerm=champoluc"));
        webcams.add(new WebcamData(39, "Champoluc - Crest 2", "https://live.panoramica.it/out.php?camPerm=champoluc2"));
    }

    /**
     * Private, so no code outside this class can create a second catalogue.
     */
    private WebcamCatalog(){
    }
}
