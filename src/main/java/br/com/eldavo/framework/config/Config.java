package br.com.eldavo.framework.config;

import br.com.eldavo.framework.exception.ConfiguracaoException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Parametros de configuracao do framework, lidos do arquivo framework.properties do classpath
 * (opcional). Uma propriedade de sistema com o mesmo nome tem precedencia sobre o arquivo.
 */
public class Config {

    /** Nome do arquivo de configuracao no classpath. */
    private static final String ARQUIVO = "framework.properties";

    private static final Config INSTANCE = new Config();

    private final Properties parametros = new Properties();

    private Config() {
        InputStream in = Config.class.getClassLoader().getResourceAsStream(ARQUIVO);
        if (in != null) {
            try {
                try {
                    parametros.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new ConfiguracaoException("Erro ao ler " + ARQUIVO, e);
            }
        }
    }

    public static Config getInstance() {
        return INSTANCE;
    }

    /**
     * @param pChave Chave do parametro.
     * @return O valor do parametro, ou <code>null</code> se nao configurado.
     */
    public String buscarParametro(String pChave) {
        return System.getProperty(pChave, parametros.getProperty(pChave));
    }
}
