package br.com.eldavo.framework.commons.file;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Utilitarios de arquivos.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Abre um recurso do classpath.
     *
     * @param pNomeRecurso Nome do recurso (ex.: "synMD-Cache.xml").
     * @return O stream do recurso.
     * @throws FileNotFoundException se o recurso nao estiver no classpath.
     */
    public static InputStream loadResourceStream(String pNomeRecurso) throws FileNotFoundException {
        InputStream retorno = FileUtil.class.getClassLoader().getResourceAsStream(pNomeRecurso);
        if (retorno == null) {
            throw new FileNotFoundException("Recurso " + pNomeRecurso + " nao encontrado no classpath");
        }
        return retorno;
    }
}
