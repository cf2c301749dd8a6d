package com.selvivel.otobus.controller;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.Persistence;

/**
 * Base of every controller. All controllers share one EntityManagerFactory; each operation opens
 * its own EntityManager with startOperation and ends with commit and close.
 */
public abstract class AbstractDao {

    private static EntityManagerFactory emf;
    protected EntityManager em;
    protected EntityTransaction tx;

    /**
     * The system property yemekhane.db.url, when set, replaces the database URL of
     * persistence.xml (the tests run on an in-memory database this way).
     */
    private static synchronized EntityManagerFactory getEmf() {
        if (emf == null) {
            String url = System.getProperty("yemekhane.db.url");
            Map<String, String> ayarlar = url == null ? Collections.<String, String>emptyMap()
                    : Collections.singletonMap("javax.persistence.jdbc.url", url);
            emf = Persistence.createEntityManagerFactory("yemekhane", ayarlar);
        }
        return emf;
    }

    protected void startOperation() {
        em = getEmf().createEntityManager();
        tx = em.getTransaction();
        tx.begin();
    }

    /**
     * Ends an operation that stopped before its commit and close: the open transaction is rolled
     * back and the EntityManager closed, so neither is left holding a connection. It does nothing
     * once the operation has closed its EntityManager.
     */
    protected void islemiBitir() {
        if (em != null && em.isOpen()) {
            if (tx.isActive()) {
                tx.rollback();
            }
            em.close();
        }
    }

    protected List findAll(String jpql) {
        startOperation();
        List list = em.createQuery(jpql).getResultList();
        tx.commit();
        em.close();
        return list;
    }

    protected void save(Object o) {
        startOperation();
        em.persist(o);
        tx.commit();
        em.close();
    }

    protected void merge(Object o) {
        startOperation();
        em.merge(o);
        tx.commit();
        em.close();
    }
}
