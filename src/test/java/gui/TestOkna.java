package gui;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Společný základ testů: před každým testem otevře hlavní okno a po něm všechna okna zavře.
 */
abstract class TestOkna {

    protected OvladaniOkna okno;

    @BeforeEach
    void otevri() {
        okno = OvladaniOkna.otevri();
    }

    @AfterEach
    void zavri() {
        okno.zavri();
    }
}
