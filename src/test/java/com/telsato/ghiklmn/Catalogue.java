package com.telsato.ghiklmn;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

/** The backend stand-in over a copy of its catalogue that a test has changed (the file stays as it is). */
final class Catalogue {

    private Catalogue() {
    }

    static String serve(Consumer<JsonObject> change) throws Exception {
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/catalogue.json"))).getAsJsonObject();
        change.accept(catalogue);
        Path copy = Files.createTempFile("catalogue", ".json");
        copy.toFile().deleteOnExit();
        Files.writeString(copy, catalogue.toString());
        System.setProperty("backend.catalogue", copy.toString());
        try {
            return AppRun.serve(true);
        } finally {
            System.clearProperty("backend.catalogue");
        }
    }
}
