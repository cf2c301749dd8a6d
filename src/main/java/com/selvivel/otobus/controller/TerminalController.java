/*
 * Data access for Terminal records over AbstractDao: listing through findAll with any JPQL, the
 * inherited save and merge, and a delete that reloads the row by id before removing it.
 */
package com.selvivel.otobus.controller;

import com.selvivel.otobus.bean.Terminal;

import java.util.List;

public class TerminalController extends AbstractDao {

    public TerminalController() {
        super();
    }

    public List<Terminal> getTerminalList() {
        return getTerminalList("select terminal from Terminal terminal");
    }

    /**
     * text is run as a JPQL query, not used as a search term.
     */
    public List<Terminal> getTerminalList(String text) {
        return super.findAll(text);
    }

    public void persist(Terminal terminal) {
        super.save(terminal);
    }

    public void merge(Terminal terminal) {
        super.merge(terminal);
    }

    public void delete(Terminal terminal) {
        super.startOperation();
        try {
            Terminal t = em.find(Terminal.class, terminal.getId());
            em.remove(t);

            tx.commit();
            em.close();
        } finally {
            super.islemiBitir();
        }
    }
}
