package br.com.eldavo.framework.logger;

import java.util.logging.Level;

/**
 * Log do framework sobre java.util.logging. O nome do logger e "modulo.classe", de modo que o
 * nivel de um modulo inteiro (ex.: "MD") pode ser configurado de uma vez.
 */
public class Logger {

    private final java.util.logging.Logger logger;

    /** Classe que registra, informada como origem de cada mensagem. */
    private final String nomeClasse;

    private Logger(Class<?> pClasse, String pModulo) {
        this.nomeClasse = pClasse.getName();
        this.logger = java.util.logging.Logger.getLogger(pModulo + "." + nomeClasse);
    }

    public static Logger getLogger(Class<?> pClasse, String pModulo) {
        return new Logger(pClasse, pModulo);
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public boolean isInfoEnabled() {
        return logger.isLoggable(Level.INFO);
    }

    public void debug(Object pMensagem) {
        logger.logp(Level.FINE, nomeClasse, null, String.valueOf(pMensagem));
    }

    public void info(Object pMensagem) {
        logger.logp(Level.INFO, nomeClasse, null, String.valueOf(pMensagem));
    }

    public void error(Object pMensagem) {
        logger.logp(Level.SEVERE, nomeClasse, null, String.valueOf(pMensagem));
    }

    public void error(Object pMensagem, Throwable pErro) {
        logger.logp(Level.SEVERE, nomeClasse, null, String.valueOf(pMensagem), pErro);
    }
}
