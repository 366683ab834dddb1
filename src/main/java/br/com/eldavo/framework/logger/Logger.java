package br.com.eldavo.framework.logger;

import java.util.logging.Level;

/**
 * Log do framework sobre java.util.logging. O nome do logger e "modulo.classe", de modo que o
 * nivel de um modulo inteiro (ex.: "MD") pode ser configurado de uma vez.
 */
public class Logger {

    private final java.util.logging.Logger logger;

    private Logger(java.util.logging.Logger pLogger) {
        this.logger = pLogger;
    }

    public static Logger getLogger(Class<?> pClasse, String pModulo) {
        return new Logger(java.util.logging.Logger.getLogger(pModulo + "." + pClasse.getName()));
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public boolean isInfoEnabled() {
        return logger.isLoggable(Level.INFO);
    }

    public void debug(Object pMensagem) {
        logger.log(Level.FINE, String.valueOf(pMensagem));
    }

    public void info(Object pMensagem) {
        logger.log(Level.INFO, String.valueOf(pMensagem));
    }

    public void error(Object pMensagem) {
        logger.log(Level.SEVERE, String.valueOf(pMensagem));
    }

    public void error(Object pMensagem, Throwable pErro) {
        logger.log(Level.SEVERE, String.valueOf(pMensagem), pErro);
    }
}
